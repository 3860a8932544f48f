/*
 * Plain alert with the VIP-only message and an OK button; with a null listener, OK only dismisses
 * the dialog.
 */
package com.calbevik.app.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.calbevik.app.R;

/** Tells the user that matching is for VIPs. Buying is not part of it. */
public class VipDialog extends AlertDialog {

    public VipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.vip_only));
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (OnClickListener) null);
    }
}

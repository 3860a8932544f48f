/*
 * Dialog helpers: a notice asking the user to set a cover first, and a list picker that passes the
 * chosen array string back.
 */
package com.calbevik.app.helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.calbevik.app.R;
import com.calbevik.app.listener.OnCommonListener;

public class ChargeHelper {

    public static void showSetCoverDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.set_cover_first)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Shows the prices of a string-array and hands the one picked to the listener. */
    public static void pickPrice(Activity activity, int arrayId, final OnCommonListener<String> listener) {
        // The listener receives the string itself and callers parse it; picking the second item
        // passes items[1].
        final String[] items = activity.getResources().getStringArray(arrayId);
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> listener.execute(items[which]))
                .show();
    }
}

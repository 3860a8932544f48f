/*
 * Lets the user pick prices for six services and submit them. ROWS, KEYS and priceViews are
 * parallel arrays: index i ties a row id, its request key and the TextView that shows the pick. A
 * tap on a row opens the price list and writes the pick into that TextView. submit reads back only
 * the filled views.
 */
package com.calbevik.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevik.app.R;
import com.calbevik.app.helper.ChargeHelper;
import com.calbevik.app.net.Api;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Sets the user's prices: each row picks one, submit saves the picked ones. */
public class SetChargeActivity extends Activity {

    /**
     * Same order as KEYS and priceViews(); reordering one of them alone would send prices under
     * the wrong keys.
     */
    private static final int[] ROWS = {R.id.video_chat_rl, R.id.audio_rl, R.id.text_rl, R.id.phone_rl, R.id.we_chat_rl, R.id.qq_rl};
    private static final String[] KEYS = {"videoGold", "audioGold", "textGold", "phoneGold", "weChatGold", "qqGold"};

    TextView mVideoChatTv, mAudioChatTv, mTextChatTv, mPhoneTv, mWeChatTv, mQQTv;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_charge);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Rebuilt on each call so it always holds the current field values.
     */
    private TextView[] priceViews() {
        return new TextView[]{mVideoChatTv, mAudioChatTv, mTextChatTv, mPhoneTv, mWeChatTv, mQQTv};
    }

    public void onClick(View v) {
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == v.getId()) ChargeHelper.pickPrice(this, R.array.prices, priceViews()[i]::setText);
        }
        if (v.getId() == R.id.submit_tv) submit();
    }

    private void submit() {
        Map<String, Object> map = Api.userParam();
        TextView[] views = priceViews();
        for (int i = 0; i < KEYS.length; i++) {
            // Unpicked rows are left out; the text parses as int because it only ever comes from
            // the prices array.
            if (views[i].length() > 0) map.put(KEYS[i], Integer.parseInt(views[i].getText().toString()));
        }
        // The map starts with userId alone, so size 1 means no price was picked.
        if (map.size() == 1) {
            Toast.makeText(this, R.string.charge_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Api.postAndFinish(this, "setCharge", map);
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}

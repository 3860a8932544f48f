/*
 * One-to-one call screen on top of BaseCallActivity. It supplies its layout, adds the peer's name
 * and age to the shown user, and mirrors the own-video state on the camera row.
 */
package com.calbevik.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevik.app.R;
import com.calbevik.app.bean.PersonBean;

/**
 * The one-to-one video screen. A caller may hand in the room ("roomId") and the peer ("other", a
 * PersonBean); else the server's call message brings them.
 */
public class VideoChatOneActivity extends BaseCallActivity {

    View mHeadLl;
    TextView mNameTv, mDesTv, mHangUpTv, mCameraTv, mInfoNickTv, mInfoAgeTv;
    LinearLayout mCameraLl;
    ImageView mCameraIv, mInfoHeadIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_chat_one;
    }

    @Override
    protected void updateUser(PersonBean bean) {
        super.updateUser(bean);
        mNameTv.setText(bean.t_nickName);
        mDesTv.setText(getString(R.string.age_format, bean.t_age));
    }

    @Override
    protected void switchCamera(boolean close) {
        // The camera row's selected state follows the same close flag as the base video button.
        super.switchCamera(close);
        mCameraLl.setSelected(close);
    }
}

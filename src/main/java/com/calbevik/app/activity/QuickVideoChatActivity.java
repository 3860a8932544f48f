/*
 * Anchor's matching screen on top of BaseCallActivity. On open it loads today's and this month's
 * quick-chat time. The start button asks the server to enter matching, after which the screen
 * shows a waiting hint. When a call brings the user, updateUser fills the info card, answers with
 * a join message and starts the call clock. The follow button toggles following the matched user,
 * and every other tap goes to the base handler.
 */
package com.calbevik.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevik.app.R;
import com.calbevik.app.base.BaseResponse;
import com.calbevik.app.bean.PersonBean;
import com.calbevik.app.net.AjaxCallback;
import com.calbevik.app.net.Api;

import java.util.Locale;
import java.util.Map;

/** The anchor's side of matching: wait in the server's pool, then answer the user it matches. */
public class QuickVideoChatActivity extends BaseCallActivity {

    TextView mStartQuickTv, mTimeTv, mNickTv, mCityTv, mFocusTv, mAgeTv, mJobTv, mTodayTimeTv, mMonthTimeTv, mHintTv;
    ImageView mFinishIv, mGoldIv, mVerifyIv, mMicroIv, mChangeCameraIv;
    LinearLayout mTimeLl;
    /**
     * Seconds elapsed; mTick shows the value before counting up, so the first display is 00:00.
     */
    private int mSeconds;
    /**
     * Re-posts itself every second on mTimeTv until onDestroy removes it; for example, mSeconds 75
     * shows 01:15.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTimeTv.setText(String.format(Locale.US, "%02d:%02d", mSeconds / 60, mSeconds % 60));
            mSeconds++;
            mTimeTv.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_video_chat;
    }

    @Override
    protected void onContentAdded() {
        super.onContentAdded();
        Api.post("quickTime", Api.userParam(), new AjaxCallback<BaseResponse<Map<String, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Map<String, Integer>> response, int id) {
                // The server gives seconds and dividing by 60 shows whole minutes, so 125 shows 2.
                mTodayTimeTv.setText(getString(R.string.today_time, response.m_object.get("todayTime") / 60));
                mMonthTimeTv.setText(getString(R.string.month_time, response.m_object.get("monthTime") / 60));
            }
        });
    }

    @Override
    protected void updateUser(PersonBean bean) {
        super.updateUser(bean);
        mInfoLl.setVisibility(View.VISIBLE);
        mNickTv.setText(bean.t_nickName);
        mCityTv.setText(bean.t_city);
        mAgeTv.setText(getString(R.string.age_format, bean.t_age));
        mJobTv.setText(bean.t_vocation);
        mVerifyIv.setVisibility(bean.t_verify == 1 ? View.VISIBLE : View.GONE);
        mGoldIv.setVisibility(bean.t_vip == 1 ? View.VISIBLE : View.GONE);
        // The user comes only with a call: the anchor answers it at once.
        send("join", "roomId", mRoomId);
        // Starts the call clock from the current mSeconds.
        mTick.run();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_iv:
                finish();
                break;
            case R.id.start_quick_tv:
                // Only status 1 hides the start button and shows the waiting hint; a refusal
                // leaves the screen as it was.
                Api.post("startQuick", Api.userParam(), new AjaxCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response.m_istatus != 1) return;
                        mStartQuickTv.setVisibility(View.GONE);
                        mHintTv.setText(R.string.waiting);
                    }
                });
                break;
            case R.id.focus_tv:
                Map<String, Object> map = Api.userParam();
                map.put("followId", mOtherId);
                // The payload is the new follow state and sets both the selected look and the
                // label.
                Api.post("follow", map, new AjaxCallback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response, int id) {
                        mFocusTv.setSelected(response.m_object);
                        mFocusTv.setText(response.m_object ? R.string.followed : R.string.follow);
                    }
                });
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the clock before the base teardown, so no tick stays posted on the view.
        mTimeTv.removeCallbacks(mTick);
        super.onDestroy();
    }
}

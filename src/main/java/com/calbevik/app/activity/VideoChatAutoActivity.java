/*
 * Runs an automatic video-call matching screen on top of the one-to-one video chat activity. An
 * overlay shows the user's own avatar under a rotating ring while a ring tone plays, and each
 * matched candidate's avatar is dropped at a random spot beside it. Dialing goes through
 * AutoCallManager via resCall, which first runs after the first layout pass. Certain hang-up codes
 * dial again instead of closing. The overlay is torn down when the other side joins. The
 * resCalling flag keeps only one dial request in flight at a time.
 */
package com.calbevik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.tencent.imsdk.TIMMessageListener;
import com.calbevik.app.R;
import com.calbevik.app.base.AppManager;
import com.calbevik.app.base.BaseResponse;
import com.calbevik.app.bean.PersonBean;
import com.calbevik.app.dialog.VipDialog;
import com.calbevik.app.helper.AutoCallManager;
import com.calbevik.app.helper.ChargeHelper;
import com.calbevik.app.helper.ImageLoadHelper;
import com.calbevik.app.listener.OnCommonListener;
import com.calbevik.app.net.AjaxCallback;
import com.calbevik.app.net.Api;
import com.calbevik.app.util.DensityUtil;
import com.calbevik.app.util.LogUtil;
import com.calbevik.app.util.ParamUtil;
import com.calbevik.app.util.SoundRing;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

public class VideoChatAutoActivity extends VideoChatOneActivity implements TIMMessageListener {

    /**
     * Builds the launch intent: from_type is 2 when fromMatch is true and 0 otherwise, and
     * auto_call is always true. FLAG_ACTIVITY_NEW_TASK is added because the intent is started
     * through AppManager.getInstance() rather than through an activity.
     */
    public static void start(boolean fromMatch) {
        Intent intent = new Intent(AppManager.getInstance(), VideoChatAutoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_type", fromMatch ? 2 : 0);
        intent.putExtra("auto_call", true);
        AppManager.getInstance().startActivity(intent);
    }

    /**
     * Views of the auto-call overlay. autoFl is the whole overlay and animView is the rotating
     * ring; head2Iv shows the own avatar, otherIv the candidate avatar and cameraTv the camera
     * toggle.
     */
    View autoFl, animView;
    ImageView head2Iv, otherIv;
    TextView cameraTv;

    /**
     * Inflates the overlay into mBaseContent after the parent has added its own content. It then
     * sets up the overlay, starts the ring tone and defers the first dial.
     */
    @Override
    protected void onContentAdded() {
        super.onContentAdded();
        View view = inflate(R.layout.activity_video_chat_auto, mBaseContent);
        autoFl = view.findViewById(R.id.auto_fl);
        animView = view.findViewById(R.id.anim_view);
        head2Iv = view.findViewById(R.id.head2_iv);
        otherIv = view.findViewById(R.id.user_iv);
        cameraTv = view.findViewById(R.id.camera2_tv);
        initUI();
        playMusic();

        // The first dial waits for the first layout pass, when views have real sizes. The listener
        // removes itself so it fires only once. A nonzero mRoomId means a room is already set, so
        // no new dial is started.
        otherIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                otherIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mRoomId == 0) {
                    resCall();
                }
            }
        });
    }

    @Override
    protected SoundRing getSoundRing() {
        return new SoundRing(R.raw.auto_call);
    }

    /**
     * Role 1 marks the overlay as selected and hides the camera toggle.
     */
    private void initUI() {
        autoFl.setSelected(AppManager.getInstance().getUserInfo().t_role == 1);

        // Posted so the rotation starts once the view is attached and measured.
        animView.post(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(VideoChatAutoActivity.this, R.anim.rotate);
                animation.setInterpolator(new LinearInterpolator());
                animView.startAnimation(animation);
            }
        });
        ViewGroup group = (ViewGroup) animView.getParent();
        ViewGroup.LayoutParams params = group.getLayoutParams();
        // Makes the ring's container one and a half screens tall using integer division. For
        // example, a screen of 1921 px gives 1921 / 2 = 960, and 960 * 3 = 2880 px.
        params.height = ScreenUtils.getScreenHeight(this) / 2 * 3;
        group.setLayoutParams(params);

        if (!TextUtils.isEmpty(AppManager.getInstance().getUserInfo().headUrl))
            ImageLoadHelper.glideShowCircleImageWithUrl(this, AppManager.getInstance().getUserInfo().headUrl, head2Iv, 100, 100);

        if (AppManager.getInstance().getUserInfo().t_role == 1) {
            cameraTv.setVisibility(View.GONE);
        }
        // Each click passes the opposite of the current selected state. switchCamera then stores
        // that value back, so successive clicks alternate between closing and opening the camera.
        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera(!v.isSelected());
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Once the other party joins, the ring tone, the rotation and the whole overlay are removed.
     */
    @Override
    protected void userJoined() {
        stopPlay();
        animView.clearAnimation();
        autoFl.setVisibility(View.GONE);
    }

    /**
     * Codes 102, 30019 and 30020 dial a new candidate instead of ending the screen. Only 102 first
     * reports the break of the current room to the server. Any other code falls through to the
     * parent's hang-up handling.
     */
    @Override
    protected void hangUp(int code, int extra) {
        if (code == 102 || code == 30019 || code == 30020) {
            if (code == 102) {
                requestBreak(mOtherId, mRoomId, new Runnable() {
                    @Override
                    public void run() {
                        resCall();
                    }
                });
            } else {
                resCall();
            }
        } else {
            super.hangUp(code, extra);
        }
    }

    /**
     * Posts userId, roomId and breakType (from getBreakParam) to breakLink.html, then runs the
     * runnable on both success and error. It is skipped only if the activity is finishing. With no
     * room or no other user, the runnable runs at once and no request is sent. A status of 1 only
     * adds a log line.
     */
    protected void requestBreak(final int otherId, final int roomId, final Runnable runnable) {
        if (roomId == 0 || otherId == 0) {
            runnable.run();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getOwnUserId());
        map.put("roomId", roomId);
        map.put("breakType", getBreakParam());
        OkHttpUtils.post()
                .url(Api.sBaseUrl + "breakLink.html")
                .addParams("param", ParamUtil.getParam(map))
                .build()
                .execute(new AjaxCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse bean, int id) {
                        if (isFinishing()) return;
                        runnable.run();
                        if (bean != null && bean.m_istatus == 1) {
                            LogUtil.i("hangUp Auto Ok: roomId=" + roomId + " otherId=" + otherId);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) return;
                        runnable.run();
                    }
                });
    }

    @Override
    protected void updateUser(PersonBean bean) {
        super.updateUser(bean);
        loadImage(bean.t_handImg);
    }

    /**
     * Shows the candidate avatar, or a default image when the URL is empty. It sizes and places
     * the avatar at random inside its FrameLayout parent. With density 3, pad is 30 px; a random
     * value of 0.5 gives a scale of 0.85 and a width of 153 px. Left is then drawn from [0,
     * parentWidth - 183) and top from [0, parentHeight - 213).
     */
    private void loadImage(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) otherIv.setImageResource(R.drawable.default_head_img);
        else ImageLoadHelper.glideShowCircleImageWithUrl(mContext, imgUrl, otherIv, 80, 80);

        ViewGroup parent = (ViewGroup) otherIv.getParent();
        double scale = getRandom() * 0.3f + 0.7;
        int pad = DensityUtil.dip2px(this, 10);
        int width = (int) (DensityUtil.dip2px(this, 60) * scale);

        int maxLeft = parent.getWidth() - width - pad;
        int maxTop = parent.getHeight() - pad;

        int left = (int) (getRandom() * maxLeft);
        int top = (int) (getRandom() * (maxTop - pad - width));

        // Keep the random avatar from overlapping the user's own head image
        pad = pad / 2;
        int reLeft = left + width + pad;
        int reTop = top + width + pad;
        int topDif = reTop - head2Iv.getTop();
        if (topDif > 0 && topDif < (width + head2Iv.getHeight())) {
            boolean up = (head2Iv.getTop() + head2Iv.getHeight() / 2 - (top + width / 2)) >= 0;
            if (!up) top = top - topDif;
            else top = head2Iv.getTop() + head2Iv.getHeight();
        } else {
            // Horizontal placement is checked only when the vertical test did not trigger. It uses
            // the same rule with left and width.
            int leftDif = reLeft - head2Iv.getLeft();
            if (leftDif > 0 && leftDif < (width + head2Iv.getWidth())) {
                boolean onLeft = (head2Iv.getLeft() + head2Iv.getWidth() / 2 - (left + width / 2)) >= 0;
                if (!onLeft) left = left - leftDif;
                else left = head2Iv.getLeft() + head2Iv.getWidth();
            }
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) otherIv.getLayoutParams();
        params.width = width;
        params.height = width;
        params.leftMargin = left;
        params.topMargin = top;

        otherIv.setVisibility(View.VISIBLE);
        // Clearing the previous fade lets the fade animation restart for each new candidate.
        otherIv.clearAnimation();
        otherIv.setLayoutParams(params);
        otherIv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_auto_call));
    }

    /**
     * Returns one of 0.00, 0.01, and so on up to 0.99. This keeps the scale in [0.7, 0.997] and
     * the offsets below their maximum.
     */
    private float getRandom() {
        return (float) (new Random().nextInt(100) / 100.0);
    }

    @Override
    protected void switchCamera(boolean close) {
        super.switchCamera(close);
        cameraTv.setSelected(close);
        // The label names the action that the next click will perform.
        cameraTv.setText(close ? "打开摄像头" : "关闭摄像头");
    }

    /**
     * True while an AutoCallManager.call request is pending. It is cleared in the callback before
     * any retry, so a -5 retry is not blocked.
     */
    private boolean resCalling = false;

    /**
     * Hides the old candidate and cancels the auto timer before dialing. Callback codes: 1 or a
     * finishing activity does nothing. -4 shows the cover dialog and closes. -7 shows the VIP
     * dialog and closes when it is dismissed. -5 dials again immediately. Any other code closes
     * the screen.
     */
    private void resCall() {
        if (resCalling || isFinishing()) return;
        otherIv.setVisibility(View.GONE);
        resCalling = true;
        cancelAutoTimer();
        AutoCallManager.get().call(new OnCommonListener<Integer>() {
            @Override
            public void execute(Integer code) {
                resCalling = false;
                if (isFinishing() || code == 1) {
                } else if (code == -4) {
                    ChargeHelper.showSetCoverDialog(VideoChatAutoActivity.this);
                    finish();
                } else if (code == -7) {
                    VipDialog dialog = new VipDialog(VideoChatAutoActivity.this);
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                } else if (code == -5) {
                    resCall();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * If nobody joined before the screen closed, the auto-call timer is restarted in
     * AutoCallManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!mHaveUserJoin) AutoCallManager.get().startTimer();
    }

    /**
     * The value sent as breakType by requestBreak.
     */
    @Override
    protected int getBreakParam() {
        return 7;
    }
}

/*
 * Base of both call screens. The subclass layout goes inside a plain FrameLayout, the own camera
 * preview sits behind the local video, and the screen signs in to the IM service so that custom
 * messages from the peer drive the call. The room and peer arrive either in the start intent or in
 * a "call" message, and both paths go through onCall and updateUser. Later join, hangup, text,
 * gold and camera messages update the screen, while onClick turns taps into messages to the peer
 * or into server requests. Subclasses shape each screen through getLayoutId, updateUser,
 * userJoined, getSoundRing and getBreakParam.
 */
package com.calbevik.app.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevik.app.R;
import com.calbevik.app.base.AppManager;
import com.calbevik.app.base.BaseResponse;
import com.calbevik.app.bean.PersonBean;
import com.calbevik.app.helper.AutoCallManager;
import com.calbevik.app.helper.ChargeHelper;
import com.calbevik.app.helper.ImageLoadHelper;
import com.calbevik.app.net.AjaxCallback;
import com.calbevik.app.net.Api;
import com.calbevik.app.util.LogUtil;
import com.calbevik.app.util.ParamUtil;
import com.calbevik.app.util.SoundRing;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Call;

/**
 * What the one-to-one and the quick video screens share: the room and the peer, the IM messages of
 * the call, the own camera and microphone, reward and text chat.
 */
public abstract class BaseCallActivity extends Activity implements TIMMessageListener {

    /**
     * Views of the call layout used by the methods below; onContentAdded already needs mContentFl
     * and mTextListRv, so they must be in place before it runs.
     */
    ConstraintLayout mContentFl, mRemoteFl;
    View mBigCoverBlackV, mSmallCoverBlackV;
    TextView mHaveOffCameraTv, mGiftDesTv, mGiftNumberTv, mLeftGoldTv;
    LinearLayout mLittleLl, mInputLl, mGiftLl, mInfoLl;
    ImageView mCloseVideoIv, mCloseMicroIv, mGiftHeadIv, mGiftIv, mHeadIv;
    EditText mInputEt;
    RecyclerView mTextListRv;
    SVGAImageView mGifSv;

    /**
     * The activity itself, kept for callbacks that need a Context, such as the Toast in reward.
     */
    protected Context mContext;
    /**
     * Root view set as the content; the subclass layout is inflated into it.
     */
    protected FrameLayout mBaseContent;
    /**
     * Room and peer id, both 0 until onCall runs; send and requestBreak use whatever values they
     * hold at that moment.
     */
    protected int mRoomId, mOtherId;
    /**
     * Set when the peer's join message arrives and never cleared in this class.
     */
    protected boolean mHaveUserJoin;
    /**
     * The peer as last given to updateUser; the text and gold branches read its nickname and head
     * image.
     */
    protected PersonBean mOtherBean;
    /**
     * Lines of the text list, oldest first; the adapter reads this list directly, so every add
     * must be followed by a notify, as addText does.
     */
    final List<String> mTexts = new ArrayList<>();
    /**
     * Ring from getSoundRing, kept so stopPlay can stop it; null when the subclass supplies none.
     */
    SoundRing mSoundRing;
    /**
     * The open camera, or null when it is closed or opening failed; closeCamera and the camera
     * switch test it for null.
     */
    Camera mCamera;
    /**
     * Chooses the camera for openCamera: true opens camera id 1, false opens id 0.
     */
    boolean mFrontCamera = true;
    /**
     * Surface the preview draws into, placed at index 0 of mContentFl so every other child lies
     * above it.
     */
    private SurfaceView mPreview;
    private Unbinder mUnbinder;

    /**
     * Layout of the subclass screen, inflated into mBaseContent before the views are bound.
     */
    protected abstract int getLayoutId();

    /**
     * The order matters: the content is set and the layout inflated before ButterKnife binds the
     * views, and binding comes before onContentAdded, which uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBaseContent = new FrameLayout(this);
        setContentView(mBaseContent);
        inflate(getLayoutId(), mBaseContent);
        mUnbinder = ButterKnife.bind(this);
        onContentAdded();
    }

    /**
     * attachToRoot is true, so the layout is added to parent and the return value is parent, not
     * the layout's own root.
     */
    protected View inflate(int layoutId, ViewGroup parent) {
        return getLayoutInflater().inflate(layoutId, parent, true);
    }

    /**
     * Hook run once after the views exist; overrides call super first so the preview, text list
     * and message listener are already in place.
     */
    protected void onContentAdded() {
        // The preview surface must be in the layout before openCamera hands its holder to the
        // camera.
        mPreview = new SurfaceView(this);
        mContentFl.addView(mPreview, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        openCamera();
        mTextListRv.setLayoutManager(new LinearLayoutManager(this));
        // Minimal adapter over mTexts: each row is a white TextView holding one line.
        mTextListRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setTextColor(Color.WHITE);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mTexts.get(position));
            }

            @Override
            public int getItemCount() {
                return mTexts.size();
            }
        });
        // Signs in under the own user id so that messages addressed to that id reach
        // onNewMessages, which is registered next.
        TIMManager.getInstance().login(String.valueOf(getOwnUserId()), "");
        TIMManager.getInstance().addMessageListener(this);
        // A caller that already knows the peer passes it in the intent, and roomId falls back to 0
        // when it is absent; without "other" the screen waits for a "call" message.
        PersonBean other = (PersonBean) getIntent().getSerializableExtra("other");
        if (other != null) onCall(getIntent().getIntExtra("roomId", 0), other);
    }

    /**
     * Opens camera 1 or 0 by mFrontCamera and starts its preview on mPreview; any exception is
     * logged and leaves mCamera null, so the screen carries on without own video.
     */
    private void openCamera() {
        try {
            mCamera = Camera.open(mFrontCamera ? 1 : 0);
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtil.i("camera: " + e);
            mCamera = null;
        }
    }

    /**
     * Does nothing when no camera is open; otherwise it stops the preview before release and
     * clears the field so a later openCamera starts fresh.
     */
    private void closeCamera() {
        if (mCamera == null) return;
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    /**
     * Subclasses return the ring to play; null here means playMusic plays nothing.
     */
    protected SoundRing getSoundRing() {
        return null;
    }

    protected void playMusic() {
        mSoundRing = getSoundRing();
        if (mSoundRing != null) mSoundRing.play(this);
    }

    /**
     * Stops the ring from the last playMusic, or does nothing if none was made.
     */
    protected void stopPlay() {
        if (mSoundRing != null) mSoundRing.stop();
    }

    /**
     * Own id from the saved sign-in info; with nothing saved, AppManager yields a default user
     * whose t_id is 0.
     */
    protected int getOwnUserId() {
        return AppManager.getInstance().getUserInfo().t_id;
    }

    /**
     * breakType sent by requestBreak; 1 unless a subclass overrides it.
     */
    protected int getBreakParam() {
        return 1;
    }

    /**
     * Removes the pending reopen of the auto-call screen held by AutoCallManager.
     */
    protected void cancelAutoTimer() {
        AutoCallManager.get().cancelTimer();
    }

    /**
     * Stores the room and peer id, then shows the peer through updateUser, which subclasses
     * extend.
     */
    private void onCall(int roomId, PersonBean other) {
        mRoomId = roomId;
        mOtherId = other.t_id;
        updateUser(other);
    }

    /**
     * Keeps the peer and loads its head image as a 60x60 circle; overrides add their own fields
     * after calling super.
     */
    protected void updateUser(PersonBean bean) {
        mOtherBean = bean;
        ImageLoadHelper.glideShowCircleImageWithUrl(this, bean.t_handImg, mHeadIv, 60, 60);
    }

    /**
     * Runs when the peer's join arrives; the base only stops the ring.
     */
    protected void userJoined() {
        stopPlay();
    }

    /**
     * code and extra only reach the log; the request and the finish are the same whichever path
     * called it.
     */
    protected void hangUp(int code, int extra) {
        LogUtil.i("hangUp code=" + code + " extra=" + extra);
        // finish runs whether breakLink succeeds or fails, because requestBreak calls the runnable
        // on both paths.
        requestBreak(mOtherId, mRoomId, this::finish);
    }

    /**
     * Posts breakLink for roomId with the subclass's breakType, then runs runnable once the
     * request ends either way.
     */
    protected void requestBreak(int otherId, int roomId, final Runnable runnable) {
        Map<String, Object> map = Api.userParam();
        map.put("roomId", roomId);
        map.put("breakType", getBreakParam());
        Api.post("breakLink", map, new AjaxCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                runnable.run();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // super only logs, so running runnable here keeps a failed request from leaving
                // the screen stuck.
                super.onError(call, e, id);
                runnable.run();
            }
        });
    }

    /** Closed covers the own video and stops the preview; the peer is told. */
    protected void switchCamera(boolean close) {
        // This selected state is what onClick reads to decide the next toggle.
        mCloseVideoIv.setSelected(close);
        mSmallCoverBlackV.setVisibility(close ? View.VISIBLE : View.GONE);
        if (close) closeCamera();
        else openCamera();
        // The peer receives type "camera" with close and shows or hides its black cover in
        // onNewMessages.
        send("camera", "close", close);
    }

    /**
     * Puts type and key into a map, turns it into JSON with ParamUtil and sends the UTF-8 bytes as
     * one custom element to mOtherId. For example, send("text", "text", "hi") sends an object
     * holding type "text" and text "hi".
     */
    protected void send(String type, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put(key, value);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(ParamUtil.getParam(map).getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(mOtherId)).sendMessage(msg);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            String data = new String(msg.getElement(0).getData(), StandardCharsets.UTF_8);
            JsonObject json = JsonParser.parseString(data).getAsJsonObject();
            switch (json.get("type").getAsString()) {
                case "call":
                    // A call carries roomId and the peer as a nested user object, which Gson
                    // parses straight into PersonBean.
                    onCall(json.get("roomId").getAsInt(), new Gson().fromJson(json.get("user"), PersonBean.class));
                    break;
                case "join":
                    // The flag is set before userJoined so that overrides can already see it.
                    mHaveUserJoin = true;
                    userJoined();
                    break;
                case "hangup":
                    hangUp(json.get("code").getAsInt(), json.get("extra").getAsInt());
                    break;
                case "text":
                    // The peer's lines are prefixed with its nickname, so a call must have set
                    // mOtherBean before text arrives.
                    addText(mOtherBean.t_nickName + ": " + json.get("text").getAsString());
                    break;
                case "gold":
                    showGift(json.get("gold").getAsInt());
                    break;
                case "camera":
                    // close true shows the black cover and the camera-off hint over the peer's
                    // video; false hides both.
                    int visibility = json.get("close").getAsBoolean() ? View.VISIBLE : View.GONE;
                    mBigCoverBlackV.setVisibility(visibility);
                    mHaveOffCameraTv.setVisibility(visibility);
                    break;
            }
        }
        // Returning false lets other registered listeners receive the same messages.
        return false;
    }

    /**
     * Appends the line, notifies the adapter of the one new row at the end and scrolls to it so
     * the newest line stays visible.
     */
    private void addText(String line) {
        mTexts.add(line);
        mTextListRv.getAdapter().notifyItemInserted(mTexts.size() - 1);
        mTextListRv.scrollToPosition(mTexts.size() - 1);
    }

    /**
     * Shows the reward banner with the peer's head, the peer's name and "x" plus the gold (50
     * gives "x50"), then hides it after 3 seconds. If a second reward comes within that time, it
     * rewrites the banner, but the first timer still hides it.
     */
    private void showGift(int gold) {
        ImageLoadHelper.glideShowCircleImageWithUrl(this, mOtherBean.t_handImg, mGiftHeadIv, 40, 40);
        mGiftDesTv.setText(getString(R.string.reward_from, mOtherBean.t_nickName));
        mGiftNumberTv.setText("x" + gold);
        final View gift = mGiftLl;
        gift.setVisibility(View.VISIBLE);
        gift.postDelayed(() -> gift.setVisibility(View.GONE), 3000);
    }

    /**
     * The server is asked first. Only on status 1 does the screen show the gold left, taken from
     * the payload, and tell the peer. A refused reward only shows the server's message and sends
     * nothing.
     */
    private void reward(final int gold) {
        Map<String, Object> map = Api.userParam();
        map.put("otherId", mOtherId);
        map.put("gold", gold);
        Api.post("reward", map, new AjaxCallback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(BaseResponse<Integer> response, int id) {
                if (response.m_istatus != 1) {
                    Toast.makeText(mContext, response.m_strMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                mLeftGoldTv.setText(getString(R.string.left_gold, response.m_object));
                send("gold", "gold", gold);
            }
        });
    }

    /**
     * Shared tap handler; subclasses handle their own ids and pass the rest here. Each action
     * accepts two ids, so either screen's button reaches it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hang_up_iv:
            case R.id.hang_up_tv:
                hangUp(0, 0);
                break;
            case R.id.close_micro_iv:
            case R.id.micro_iv:
                // Toggles the device microphone mute and marks the button by the resulting state;
                // onDestroy unmutes so the mute does not outlive the call.
                AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                audio.setMicrophoneMute(!audio.isMicrophoneMute());
                v.setSelected(audio.isMicrophoneMute());
                break;
            case R.id.close_video_iv:
            case R.id.camera_ll:
                // The video button's selected state records whether own video is closed, so
                // negating it flips the state.
                switchCamera(!mCloseVideoIv.isSelected());
                break;
            case R.id.remote_fl:
            case R.id.content_fl:
                // A tap on the small video swaps it with the big one.
                ViewGroup.LayoutParams small = v.getLayoutParams();
                // Only the small view swaps; a tap on the one already filling the screen is
                // ignored.
                if (small.width == ViewGroup.LayoutParams.MATCH_PARENT) break;
                View big = v == mContentFl ? mRemoteFl : mContentFl;
                // The tapped view takes the big one's params and the big one takes the small
                // params; bringToFront then lifts the now small view above the full-screen one.
                v.setLayoutParams(big.getLayoutParams());
                big.setLayoutParams(small);
                big.bringToFront();
                break;
            case R.id.change_iv:
            case R.id.change_camera_iv:
                // The choice flips even while the camera is closed; it is applied now only if a
                // camera is open, otherwise the next openCamera uses it.
                mFrontCamera = !mFrontCamera;
                if (mCamera != null) {
                    closeCamera();
                    openCamera();
                }
                break;
            case R.id.reward_iv:
                // The reward_golds entries are parsed as int, so each must be a plain number.
                ChargeHelper.pickPrice(this, R.array.reward_golds, gold -> reward(Integer.parseInt(gold)));
                break;
            case R.id.message_iv:
                mInputLl.setVisibility(View.VISIBLE);
                break;
            // A tap on the cover behind the input closes the input.
            case R.id.text_cover_v:
                mInputLl.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                // Blank input sends nothing; a sent line is also added locally under the own
                // nickname, then the field is cleared.
                String text = mInputEt.getText().toString().trim();
                if (text.isEmpty()) break;
                send("text", "text", text);
                addText(AppManager.getInstance().getUserInfo().t_nickName + ": " + text);
                mInputEt.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        stopPlay();
        closeCamera();
        ((AudioManager) getSystemService(AUDIO_SERVICE)).setMicrophoneMute(false);
        mUnbinder.unbind();
        super.onDestroy();
    }
}

/*
 * Binds the views of VideoChatOneActivity by resource id. The constructor looks up each required
 * view in the source view, checks its type and stores it in the activity's fields. Clickable views
 * are also kept here, and their clicks are routed through a debouncing listener to the activity's
 * single onClick. unbind undoes both steps and may be called only once per binding.
 */
package com.calbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.calbevik.app.R;

public class VideoChatOneActivity_ViewBinding<T extends VideoChatOneActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * References to every view that gets a click listener, held only so unbind can detach those
   * listeners.
   */
  private View closeMicroIvView;

  private View remoteFlView;

  private View contentFlView;

  private View closeVideoIvView;

  private View hangUpTvView;

  private View cameraLlView;

  private View hangUpIvView;

  private View rewardIvView;

  private View changeIvView;

  private View messageIvView;

  private View btnSendView;

  private View textCoverView;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is absent from source, and the
   * description string names the field or method that needed it. The cast helpers also throw when
   * a view is not of the expected class.
   */
  @UiThread
  public VideoChatOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain field bindings take no listener. findRequiredViewAsType combines the lookup and the
    // type check in one call.
    target.mHeadLl = Utils.findRequiredView(source, R.id.head_ll, "field 'mHeadLl'");
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
    // Views that are both fields and click targets are looked up once as a plain View. The same
    // reference is then cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.close_micro_iv, "field 'mCloseMicroIv' and method 'onClick'");
    target.mCloseMicroIv = Utils.castView(view, R.id.close_micro_iv, "field 'mCloseMicroIv'", ImageView.class);
    closeMicroIvView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before they reach
    // target.onClick. Every click-bound view in this binding forwards to that same method, which
    // tells the views apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGiftLl = Utils.findRequiredViewAsType(source, R.id.gift_ll, "field 'mGiftLl'", LinearLayout.class);
    target.mGiftHeadIv = Utils.findRequiredViewAsType(source, R.id.gift_head_iv, "field 'mGiftHeadIv'", ImageView.class);
    target.mGiftDesTv = Utils.findRequiredViewAsType(source, R.id.gift_des_tv, "field 'mGiftDesTv'", TextView.class);
    target.mGiftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'mGiftIv'", ImageView.class);
    target.mGiftNumberTv = Utils.findRequiredViewAsType(source, R.id.gift_number_tv, "field 'mGiftNumberTv'", TextView.class);
    // Both full-screen containers, remote_fl and content_fl, are click targets as well as
    // ConstraintLayout fields.
    view = Utils.findRequiredView(source, R.id.remote_fl, "field 'mRemoteFl' and method 'onClick'");
    target.mRemoteFl = Utils.castView(view, R.id.remote_fl, "field 'mRemoteFl'", ConstraintLayout.class);
    remoteFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_fl, "field 'mContentFl' and method 'onClick'");
    target.mContentFl = Utils.castView(view, R.id.content_fl, "field 'mContentFl'", ConstraintLayout.class);
    contentFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_video_iv, "field 'mCloseVideoIv' and method 'onClick'");
    target.mCloseVideoIv = Utils.castView(view, R.id.close_video_iv, "field 'mCloseVideoIv'", ImageView.class);
    closeVideoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two black cover views are bound as plain View, with no type check.
    target.mBigCoverBlackV = Utils.findRequiredView(source, R.id.big_cover_black_v, "field 'mBigCoverBlackV'");
    target.mSmallCoverBlackV = Utils.findRequiredView(source, R.id.small_cover_black_v, "field 'mSmallCoverBlackV'");
    target.mHaveOffCameraTv = Utils.findRequiredViewAsType(source, R.id.have_off_camera_tv, "field 'mHaveOffCameraTv'", TextView.class);
    target.mInputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'mInputLl'", LinearLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInputEt'", EditText.class);
    target.mTextListRv = Utils.findRequiredViewAsType(source, R.id.text_list_rv, "field 'mTextListRv'", RecyclerView.class);
    target.mLittleLl = Utils.findRequiredViewAsType(source, R.id.little_ll, "field 'mLittleLl'", LinearLayout.class);
    // The text hang-up button is a click target. Its camera container, bound next, also gets a
    // listener; its image and label do not.
    view = Utils.findRequiredView(source, R.id.hang_up_tv, "field 'mHangUpTv' and method 'onClick'");
    target.mHangUpTv = Utils.castView(view, R.id.hang_up_tv, "field 'mHangUpTv'", TextView.class);
    hangUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_ll, "field 'mCameraLl' and method 'onClick'");
    target.mCameraLl = Utils.castView(view, R.id.camera_ll, "field 'mCameraLl'", LinearLayout.class);
    cameraLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCameraIv = Utils.findRequiredViewAsType(source, R.id.camera_iv, "field 'mCameraIv'", ImageView.class);
    target.mCameraTv = Utils.findRequiredViewAsType(source, R.id.camera_tv, "field 'mCameraTv'", TextView.class);
    target.mInfoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'mInfoLl'", LinearLayout.class);
    target.mInfoHeadIv = Utils.findRequiredViewAsType(source, R.id.info_head_iv, "field 'mInfoHeadIv'", ImageView.class);
    target.mInfoNickTv = Utils.findRequiredViewAsType(source, R.id.info_nick_tv, "field 'mInfoNickTv'", TextView.class);
    target.mInfoAgeTv = Utils.findRequiredViewAsType(source, R.id.info_age_tv, "field 'mInfoAgeTv'", TextView.class);
    target.mLeftGoldTv = Utils.findRequiredViewAsType(source, R.id.left_gold_tv, "field 'mLeftGoldTv'", TextView.class);
    // The SVGA player view that shows gift animations.
    target.mGifSv = Utils.findRequiredViewAsType(source, R.id.gif_sv, "field 'mGifSv'", SVGAImageView.class);
    // From here on, the six views are bound only for clicks: hang-up icon, reward, change,
    // message, send and text cover. They have no field on the activity and are reachable only
    // through these private references.
    view = Utils.findRequiredView(source, R.id.hang_up_iv, "method 'onClick'");
    hangUpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_iv, "method 'onClick'");
    rewardIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_iv, "method 'onClick'");
    changeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_iv, "method 'onClick'");
    messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text cover view also forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.text_cover_v, "method 'onClick'");
    textCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through to it, as the annotation requires. It throws
   * if the bindings were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all 30 view fields on the activity so it no longer holds the view hierarchy after
    // unbinding.
    target.mHeadLl = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mDesTv = null;
    target.mCloseMicroIv = null;
    target.mGiftLl = null;
    target.mGiftHeadIv = null;
    target.mGiftDesTv = null;
    target.mGiftIv = null;
    target.mGiftNumberTv = null;
    target.mRemoteFl = null;
    target.mContentFl = null;
    target.mCloseVideoIv = null;
    target.mBigCoverBlackV = null;
    target.mSmallCoverBlackV = null;
    target.mHaveOffCameraTv = null;
    target.mInputLl = null;
    target.mInputEt = null;
    target.mTextListRv = null;
    target.mLittleLl = null;
    target.mHangUpTv = null;
    target.mCameraLl = null;
    target.mCameraIv = null;
    target.mCameraTv = null;
    target.mInfoLl = null;
    target.mInfoHeadIv = null;
    target.mInfoNickTv = null;
    target.mInfoAgeTv = null;
    target.mLeftGoldTv = null;
    target.mGifSv = null;

    // Detaches each listener before dropping the reference, so the views stop calling back into
    // the activity.
    closeMicroIvView.setOnClickListener(null);
    closeMicroIvView = null;
    remoteFlView.setOnClickListener(null);
    remoteFlView = null;
    contentFlView.setOnClickListener(null);
    contentFlView = null;
    closeVideoIvView.setOnClickListener(null);
    closeVideoIvView = null;
    hangUpTvView.setOnClickListener(null);
    hangUpTvView = null;
    cameraLlView.setOnClickListener(null);
    cameraLlView = null;
    hangUpIvView.setOnClickListener(null);
    hangUpIvView = null;
    rewardIvView.setOnClickListener(null);
    rewardIvView = null;
    changeIvView.setOnClickListener(null);
    changeIvView = null;
    messageIvView.setOnClickListener(null);
    messageIvView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    textCoverView.setOnClickListener(null);
    textCoverView = null;

    // Nulling the target marks this binding as cleared, so any later unbind call fails with
    // IllegalStateException.
    this.target = null;
  }
}

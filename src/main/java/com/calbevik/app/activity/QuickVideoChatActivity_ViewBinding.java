/*
 * Connects the views of the quick video chat screen's layout to the activity's fields and click
 * handler, then undoes that on request. The constructor looks up each required view under `source`
 * and assigns it to a field of the target activity. It also attaches a debouncing click listener
 * to fifteen views, all forwarding to the single `target.onClick(View)`, which must tell the views
 * apart, presumably by id. Some views get both a field and a click binding, some only a field, and
 * six only a click binding. `unbind()` reverses both: it nulls every activity field set here and
 * detaches every listener. Create it on the UI thread once the layout is in place, and call
 * `unbind()` at most once.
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

public class QuickVideoChatActivity_ViewBinding<T extends QuickVideoChatActivity> implements Unbinder {
  /**
   * Holds the activity between construction and `unbind()`; a null value here is how `unbind()`
   * recognises that it already ran.
   */
  protected T target;

  /**
   * Each of the fifteen `...ClickView` fields keeps a view that received a listener, so `unbind()`
   * can reach it even when the activity has no field for that view.
   */
  private View contentFlClickView;

  private View remoteFlClickView;

  private View startQuickClickView;

  private View closeVideoClickView;

  private View closeMicroClickView;

  private View finishClickView;

  private View focusClickView;

  private View microClickView;

  private View changeCameraClickView;

  private View hangUpClickView;

  private View changeClickView;

  private View rewardClickView;

  private View messageClickView;

  private View sendClickView;

  private View textCoverClickView;

  @UiThread
  public QuickVideoChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups throw if the id is absent from `source`; the quoted description names the field and
    // method in that error, so a layout that drops `content_fl` fails here rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.content_fl, "field 'mContentFl' and method 'onClick'");
    // `castView` reuses the view found above, so the field and the click target are the same
    // object; a view of another class fails the cast with an exception naming `mContentFl`.
    target.mContentFl = Utils.castView(view, R.id.content_fl, "field 'mContentFl'", ConstraintLayout.class);
    contentFlClickView = view;
    // The debouncing listener drops extra clicks until the main thread re-enables it; for example,
    // two taps on this view within one frame produce a single `onClick` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_fl, "field 'mRemoteFl' and method 'onClick'");
    target.mRemoteFl = Utils.castView(view, R.id.remote_fl, "field 'mRemoteFl'", ConstraintLayout.class);
    remoteFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_quick_tv, "field 'mStartQuickTv' and method 'onClick'");
    target.mStartQuickTv = Utils.castView(view, R.id.start_quick_tv, "field 'mStartQuickTv'", TextView.class);
    startQuickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are stored as plain `View`, so no type check is made beyond the lookup itself.
    target.mBigCoverBlackV = Utils.findRequiredView(source, R.id.big_cover_black_v, "field 'mBigCoverBlackV'");
    target.mSmallCoverBlackV = Utils.findRequiredView(source, R.id.small_cover_black_v, "field 'mSmallCoverBlackV'");
    target.mHaveOffCameraTv = Utils.findRequiredViewAsType(source, R.id.have_off_camera_tv, "field 'mHaveOffCameraTv'", TextView.class);
    target.mLittleLl = Utils.findRequiredViewAsType(source, R.id.little_ll, "field 'mLittleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_video_iv, "field 'mCloseVideoIv' and method 'onClick'");
    target.mCloseVideoIv = Utils.castView(view, R.id.close_video_iv, "field 'mCloseVideoIv'", ImageView.class);
    closeVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_micro_iv, "field 'mCloseMicroIv' and method 'onClick'");
    target.mCloseMicroIv = Utils.castView(view, R.id.close_micro_iv, "field 'mCloseMicroIv'", ImageView.class);
    closeMicroClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'mInputLl'", LinearLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInputEt'", EditText.class);
    target.mTextListRv = Utils.findRequiredViewAsType(source, R.id.text_list_rv, "field 'mTextListRv'", RecyclerView.class);
    target.mGiftLl = Utils.findRequiredViewAsType(source, R.id.gift_ll, "field 'mGiftLl'", LinearLayout.class);
    target.mGiftHeadIv = Utils.findRequiredViewAsType(source, R.id.gift_head_iv, "field 'mGiftHeadIv'", ImageView.class);
    target.mGiftDesTv = Utils.findRequiredViewAsType(source, R.id.gift_des_tv, "field 'mGiftDesTv'", TextView.class);
    target.mGiftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'mGiftIv'", ImageView.class);
    target.mGiftNumberTv = Utils.findRequiredViewAsType(source, R.id.gift_number_tv, "field 'mGiftNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_iv, "field 'mFinishIv' and method 'onClick'");
    target.mFinishIv = Utils.castView(view, R.id.finish_iv, "field 'mFinishIv'", ImageView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mInfoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'mInfoLl'", LinearLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
    target.mGoldIv = Utils.findRequiredViewAsType(source, R.id.gold_iv, "field 'mGoldIv'", ImageView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.focus_tv, "field 'mFocusTv' and method 'onClick'");
    target.mFocusTv = Utils.castView(view, R.id.focus_tv, "field 'mFocusTv'", TextView.class);
    focusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyIv = Utils.findRequiredViewAsType(source, R.id.verify_iv, "field 'mVerifyIv'", ImageView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mJobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'mJobTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.micro_iv, "field 'mMicroIv' and method 'onClick'");
    target.mMicroIv = Utils.castView(view, R.id.micro_iv, "field 'mMicroIv'", ImageView.class);
    microClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
    target.mTodayTimeTv = Utils.findRequiredViewAsType(source, R.id.today_time_tv, "field 'mTodayTimeTv'", TextView.class);
    target.mMonthTimeTv = Utils.findRequiredViewAsType(source, R.id.month_time_tv, "field 'mMonthTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_camera_iv, "field 'mChangeCameraIv' and method 'onClick'");
    target.mChangeCameraIv = Utils.castView(view, R.id.change_camera_iv, "field 'mChangeCameraIv'", ImageView.class);
    changeCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mLeftGoldTv = Utils.findRequiredViewAsType(source, R.id.left_gold_tv, "field 'mLeftGoldTv'", TextView.class);
    // The animation view comes from the SVGA player library; the lookup fails if the layout has
    // any other class under `gif_sv`.
    target.mGifSv = Utils.findRequiredViewAsType(source, R.id.gif_sv, "field 'mGifSv'", SVGAImageView.class);
    // From here on, the six views are bound for clicks only; the activity never sees them as
    // fields, and only the `...ClickView` fields below keep them reachable.
    view = Utils.findRequiredView(source, R.id.hang_up_iv, "method 'onClick'");
    hangUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_iv, "method 'onClick'");
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_iv, "method 'onClick'");
    rewardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_iv, "method 'onClick'");
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The send button routes through the same `onClick` as every other control here; no separate
    // handler is bound for text input.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cover_v, "method 'onClick'");
    textCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated call before it dereferences the click-view fields, which the first call set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the old view tree be freed even while the activity
    // object itself is still alive; reading any of these fields after `unbind()` yields null.
    target.mContentFl = null;
    target.mRemoteFl = null;
    target.mStartQuickTv = null;
    target.mBigCoverBlackV = null;
    target.mSmallCoverBlackV = null;
    target.mHaveOffCameraTv = null;
    target.mLittleLl = null;
    target.mCloseVideoIv = null;
    target.mCloseMicroIv = null;
    target.mInputLl = null;
    target.mInputEt = null;
    target.mTextListRv = null;
    target.mGiftLl = null;
    target.mGiftHeadIv = null;
    target.mGiftDesTv = null;
    target.mGiftIv = null;
    target.mGiftNumberTv = null;
    target.mFinishIv = null;
    target.mTimeTv = null;
    target.mInfoLl = null;
    target.mHeadIv = null;
    target.mNickTv = null;
    target.mGoldIv = null;
    target.mCityTv = null;
    target.mFocusTv = null;
    target.mVerifyIv = null;
    target.mAgeTv = null;
    target.mJobTv = null;
    target.mMicroIv = null;
    target.mTimeLl = null;
    target.mTodayTimeTv = null;
    target.mMonthTimeTv = null;
    target.mChangeCameraIv = null;
    target.mHintTv = null;
    target.mLeftGoldTv = null;
    target.mGifSv = null;
    // The listeners capture `target`; detaching them removes the path from each view back to the
    // activity. Each view is detached before its field is cleared, because the field is the only
    // reference this object has to the view.
    contentFlClickView.setOnClickListener(null);
    contentFlClickView = null;
    remoteFlClickView.setOnClickListener(null);
    remoteFlClickView = null;
    startQuickClickView.setOnClickListener(null);
    startQuickClickView = null;
    closeVideoClickView.setOnClickListener(null);
    closeVideoClickView = null;
    closeMicroClickView.setOnClickListener(null);
    closeMicroClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    focusClickView.setOnClickListener(null);
    focusClickView = null;
    microClickView.setOnClickListener(null);
    microClickView = null;
    changeCameraClickView.setOnClickListener(null);
    changeCameraClickView = null;
    hangUpClickView.setOnClickListener(null);
    hangUpClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
    rewardClickView.setOnClickListener(null);
    rewardClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    textCoverClickView.setOnClickListener(null);
    textCoverClickView = null;

    // Cleared last so the null check above holds only after every field and listener has been
    // released.
    this.target = null;
  }
}

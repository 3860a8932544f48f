/*
 * Wires a SetChargeActivity to its layout. The constructor looks up six TextViews in a source view
 * and stores them in the target's fields. It then finds seven clickable views, keeps each one in a
 * private field, and sends their clicks through debouncing listeners to the target's single
 * onClick. unbind undoes all of this: it clears the target's fields, detaches every listener and
 * drops every reference, and a second call throws.
 */
package com.calbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbevik.app.R;

public class SetChargeActivity_ViewBinding<T extends SetChargeActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value here means the bindings are already cleared.
   */
  protected T target;

  /**
   * This and the six view fields below it are held only so unbind can detach their listeners
   * later.
   */
  private View videoChatRlView;

  private View submitTvView;

  private View textRlView;

  private View phoneRlView;

  private View weChatRlView;

  private View audioRlView;

  private View qqRlView;

  @UiThread
  public SetChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not a TextView; the quoted text names
    // the field in that error message.
    target.mVideoChatTv = Utils.findRequiredViewAsType(source, R.id.video_chat_tv, "field 'mVideoChatTv'", TextView.class);
    target.mAudioChatTv = Utils.findRequiredViewAsType(source, R.id.audio_chat_tv, "field 'mAudioChatTv'", TextView.class);
    target.mTextChatTv = Utils.findRequiredViewAsType(source, R.id.text_chat_tv, "field 'mTextChatTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mWeChatTv = Utils.findRequiredViewAsType(source, R.id.we_chat_tv, "field 'mWeChatTv'", TextView.class);
    target.mQQTv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'mQQTv'", TextView.class);
    // All seven clickable views share target.onClick, so that method must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.video_chat_rl, "method 'onClick'");
    videoChatRlView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so one quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rl, "method 'onClick'");
    textRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_rl, "method 'onClick'");
    phoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_rl, "method 'onClick'");
    weChatRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_rl, "method 'onClick'");
    audioRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_rl, "method 'onClick'");
    qqRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the views and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoChatTv = null;
    target.mAudioChatTv = null;
    target.mTextChatTv = null;
    target.mPhoneTv = null;
    target.mWeChatTv = null;
    target.mQQTv = null;

    // Each listener is removed before its field is nulled, since the anonymous listeners capture
    // target and would otherwise keep it reachable through the views.
    videoChatRlView.setOnClickListener(null);
    videoChatRlView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    textRlView.setOnClickListener(null);
    textRlView = null;
    phoneRlView.setOnClickListener(null);
    phoneRlView = null;
    weChatRlView.setOnClickListener(null);
    weChatRlView = null;
    audioRlView.setOnClickListener(null);
    audioRlView = null;
    qqRlView.setOnClickListener(null);
    qqRlView = null;

    // Cleared last so the null check at the top catches any later call.
    this.target = null;
  }
}

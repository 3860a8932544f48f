/*
 * Connects the views of the post activity's layout to the activity's fields and click handler,
 * then undoes that on request. The constructor looks up each required view under `source`, stores
 * it in the target activity, and wraps four views in debouncing click listeners that all forward
 * to the single `target.onClick(View)`. The four click views are also kept here so `unbind()` can
 * detach their listeners. Build on the UI thread, after the layout exists; call `unbind()` exactly
 * once.
 */
package com.calbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbevik.app.R;
import com.calbevik.app.view.MyProcessView;

public class PostActiveActivity_ViewBinding<T extends PostActiveActivity> implements Unbinder {
  /**
   * Non-null from construction until `unbind()` finishes; `unbind()` uses a null here to detect a
   * second call.
   */
  protected T target;

  /**
   * Retained only so `unbind()` can remove its listener; the other three click-view fields below
   * serve the same purpose.
   */
  private View videoChargeView;

  private View videoDeleteView;

  private View rightTextView;

  private View whereView;

  @UiThread
  public PostActiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under `source` or the view is not of the requested
    // class; the quoted text names the member in that exception message.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'mVideoIv'", ImageView.class);
    // One lookup serves both the `mVideoChargeTv` field and a click binding, so the same view is
    // cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.video_charge_tv, "field 'mVideoChargeTv' and method 'onClick'");
    target.mVideoChargeTv = Utils.castView(view, R.id.video_charge_tv, "field 'mVideoChargeTv'", TextView.class);
    videoChargeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mUploadFl = Utils.findRequiredViewAsType(source, R.id.upload_fl, "field 'mUploadFl'", FrameLayout.class);
    target.mProcessPv = Utils.findRequiredViewAsType(source, R.id.process_pv, "field 'mProcessPv'", MyProcessView.class);
    target.mVideoDoneTv = Utils.findRequiredViewAsType(source, R.id.video_done_tv, "field 'mVideoDoneTv'", TextView.class);
    target.mWhereTv = Utils.findRequiredViewAsType(source, R.id.where_tv, "field 'mWhereTv'", TextView.class);
    target.mWhereIv = Utils.findRequiredViewAsType(source, R.id.where_iv, "field 'mWhereIv'", ImageView.class);
    // This view is bound for clicks only; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.video_delete_iv, "method 'onClick'");
    videoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.where_ll, "method 'onClick'");
    whereView = view;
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
    // A second `unbind()` fails here instead of calling `setOnClickListener` on the already-nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentRv = null;
    target.mVideoFl = null;
    target.mVideoIv = null;
    target.mVideoChargeTv = null;
    target.mContentEt = null;
    target.mUploadFl = null;
    target.mProcessPv = null;
    target.mVideoDoneTv = null;
    target.mWhereTv = null;
    target.mWhereIv = null;
    // The anonymous listeners capture `target`, so removing them stops these views from keeping
    // the activity reachable.
    videoChargeView.setOnClickListener(null);
    videoChargeView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    whereView.setOnClickListener(null);
    whereView = null;

    this.target = null;
  }
}

/*
 * Process-wide singleton for automatic calling. call posts autoCall and reports the status code to
 * a listener. A main-thread Handler holds the one delayed task that reopens the auto-call screen.
 * startTimer removes any pending task before posting, so at most one reopen is pending, and
 * cancelTimer removes it.
 */
package com.calbevik.app.helper;

import android.os.Handler;
import android.os.Looper;

import com.calbevik.app.activity.VideoChatAutoActivity;
import com.calbevik.app.base.BaseResponse;
import com.calbevik.app.listener.OnCommonListener;
import com.calbevik.app.net.AjaxCallback;
import com.calbevik.app.net.Api;

import okhttp3.Call;

/** Asks the server for a match, and reopens the auto-call screen a while after it closed unmatched. */
public class AutoCallManager {

    /**
     * Delay before the reopen task runs: 30 seconds.
     */
    static final long TIMER_MS = 30_000;
    private static final AutoCallManager INSTANCE = new AutoCallManager();

    /**
     * Bound to the main looper, so the reopen runs on the UI thread whichever thread called
     * startTimer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReopen = () -> VideoChatAutoActivity.start(false);

    public static AutoCallManager get() {
        return INSTANCE;
    }

    /** Gives the server's code to the listener, -1 when the request fails. */
    public void call(final OnCommonListener<Integer> listener) {
        Api.post("autoCall", Api.userParam(), new AjaxCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse bean, int id) {
                // A missing body counts as -1, the same as a failed request, so the listener
                // always gets a code.
                listener.execute(bean == null ? -1 : bean.m_istatus);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                listener.execute(-1);
            }
        });
    }

    public void startTimer() {
        cancelTimer();
        mHandler.postDelayed(mReopen, TIMER_MS);
    }

    public void cancelTimer() {
        mHandler.removeCallbacks(mReopen);
    }
}

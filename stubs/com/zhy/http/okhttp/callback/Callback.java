/*
 * Lacks the library's onBefore, onAfter and validateReponse, so nothing here can override them.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Stand-in for okhttputils' Callback (not served): every method runs on the main thread but the parse. */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** An upload's progress, from 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }
}

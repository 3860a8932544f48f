/*
 * Base of every request callback: the body is read as JSON and Gson turns it into the type
 * argument of the subclass. Errors are only logged unless a subclass overrides onError.
 */
package com.calbevik.app.net;

import com.calbevik.app.util.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Response;

/** Parses the server's JSON answer into the type that the subclass names. */
public abstract class AjaxCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Needs a direct anonymous subclass such as AjaxCallback<BaseResponse<Integer>>, which
        // yields BaseResponse<Integer>; a raw argument like BaseResponse leaves the payload
        // untyped.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return new Gson().fromJson(response.body().string(), type.getActualTypeArguments()[0]);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtil.i("request failed: " + e);
    }
}

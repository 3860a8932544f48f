/*
 * Request entry point. Every call posts one form field "param", holding the map as JSON, to
 * sBaseUrl plus the action plus ".html". userParam starts each map with the signed-in user's id.
 */
package com.calbevik.app.net;

import android.app.Activity;

import com.calbevik.app.base.AppManager;
import com.calbevik.app.base.BaseResponse;
import com.calbevik.app.util.ParamUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class Api {
    /** The server's address, a setting: runs and tests point it at their own server. */
    public static String sBaseUrl = "http://203.0.113.1:8080/app/app/";

    /**
     * A fresh map on each call, so callers can add keys freely; userId is always in it, which is
     * why SetChargeActivity treats size 1 as empty.
     */
    public static Map<String, Object> userParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppManager.getInstance().getUserInfo().t_id);
        return map;
    }

    /**
     * For example, action "reward" with userId 7 and gold 50 posts to sBaseUrl + "reward.html"
     * with param holding a JSON object of those keys.
     */
    public static void post(String action, Map<String, Object> map, AjaxCallback<?> callback) {
        OkHttpUtils.post()
                .url(sBaseUrl + action + ".html")
                .addParams("param", ParamUtil.getParam(map))
                .build()
                .execute(callback);
    }

    /** Posts, then closes the screen once the server accepts. */
    public static void postAndFinish(final Activity activity, String action, Map<String, Object> map) {
        post(action, map, new AjaxCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                // Any other status leaves the screen open and shows nothing; failures only reach
                // the base onError log.
                if (response.m_istatus == 1) activity.finish();
            }
        });
    }
}

/*
 * Application that stores itself in a static field on create, so any code can reach the app and
 * the saved user through getInstance.
 */
package com.calbevik.app.base;

import android.app.Application;

import com.calbevik.app.bean.ChatUserInfo;
import com.google.gson.Gson;

public class AppManager extends Application {

    private static AppManager sInstance;

    public static AppManager getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /** The signed-in user, saved by sign-in as JSON under "user_info" in the "user" preferences. */
    public ChatUserInfo getUserInfo() {
        // Parses again on every call; with nothing saved, "{}" gives a user whose fields keep
        // their defaults, such as t_id 0.
        String json = getSharedPreferences("user", MODE_PRIVATE).getString("user_info", "{}");
        return new Gson().fromJson(json, ChatUserInfo.class);
    }
}

package com.cjt2325.cameralibrary.util;

import android.content.Context;

/** Stand-in for the camera library's ScreenUtils (not served). */
public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

/*
 * Writes info-level lines under one shared tag, so all app logs can be filtered together.
 */
package com.calbevik.app.util;

import android.util.Log;

public class LogUtil {
    public static void i(String msg) {
        Log.i("calbevik", msg);
    }
}

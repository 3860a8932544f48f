/*
 * Turns a map into the JSON string used both as the request param field and as IM message data.
 */
package com.calbevik.app.util;

import com.google.gson.Gson;

import java.util.Map;

public class ParamUtil {
    public static String getParam(Map<String, Object> map) {
        return new Gson().toJson(map);
    }
}

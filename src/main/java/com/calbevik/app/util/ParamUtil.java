package com.calbevik.app.util;

import com.google.gson.Gson;

import java.util.Map;

public class ParamUtil {
    /** The request parameters as the JSON that the server reads from its "param" field. */
    public static String getParam(Map<String, Object> map) {
        return new Gson().toJson(map);
    }
}

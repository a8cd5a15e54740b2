/*
 * Wraps fastjson parsing so that failures return null instead of throwing, and turns an org.json
 * array into text.
 */
package com.solbeto.aiyanote.untils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONArray;

public class JsonUtil {
    public static <T> T getBean(String jsonData, Class<?> classType) {
        // Stays null if parsing throws; the stack trace is printed and the caller must check for
        // null.
        T t = null;
        try {
            t = (T) JSON.parseObject(jsonData, classType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> List<T> getArrays(String jsonData, Class<?> classType) {
        List<T> t = null;
        try {
            t = (List<T>) JSON.parseArray(jsonData, classType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toJSONString(JSONArray jArray) {
        return jArray.toString();
    }
}

/*
 * Turns a JSON object into the canonical text that gets signed. filterNonNull copies the entries
 * with non-null values, and buildSignString sorts their keys and joins them as key=value pairs
 * with &. For example, {b:2, a:"x"} becomes "a=x&b=2". toMap gives the same entries as a HashMap.
 */
package com.fentadex.sdk.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 签名验签
 */
public final class SignUtils {

    /**
     * convert a JSONObject to a HashMap
     */
    public static HashMap<String, Object> toMap(JSONObject json) {
        if (null == json)
            return new HashMap();

        Iterator<String> keys = json.keys();
        if (null == keys)
            return new HashMap();

        HashMap<String, Object> map = new HashMap();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /**
     * remove the null value
     */
    public static JSONObject filterNonNull(JSONObject json) throws JSONException {
        JSONObject _new;
        if (null == json) {
            _new = new JSONObject();
            return _new;
        }

        Iterator<String> keys = json.keys();
        if (null == keys) {
            _new = new JSONObject();
            return _new;
        }

        _new = new JSONObject();

        while (keys.hasNext()) {
            String key = keys.next();
            if (null == key)
                continue;

            Object value = json.opt(key);
            // Only Java null is skipped; an explicit JSONObject.NULL value is kept and later
            // written as "null".
            if (null == value)
                continue;

            _new.putOpt(key, value);
        }

        return _new;
    }

    /** Build the stable parameter string used before signing. */
    public static String buildSignString(JSONObject params) throws JSONException {
        JSONObject _new = filterNonNull(params);
        if (null == _new)
            return "";

        Iterator<String> keys = _new.keys();
        if (null == keys)
            return "";

        // Keys are gathered, then sorted in natural String order by char value. So "B" comes
        // before "a", and the result does not depend on the object's own key order.
        List<String> list = new ArrayList();
        while (keys.hasNext()) {
            list.add(keys.next());
        }

        // sort
        Collections.sort(list);
        // build sign string
        StringBuffer sb = new StringBuffer(64);
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            if (key == null || key.equals("")) {
                continue;
            }

            Object value = _new.opt(key);
            // Values are appended in their string form, so nested objects or arrays appear as
            // their JSON text.
            sb.append(key).append("=").append((value == null) ? "" : value).append("&");
        }

        // Drops the trailing &; no entries give an empty string.
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }

}

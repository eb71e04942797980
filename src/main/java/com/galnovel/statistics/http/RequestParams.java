/*
 * Collects string key/value pairs for one analytics request and renders them as a JSON object
 * through fastjson. The LinkedHashMap keeps the keys in the order they were first put, and putting
 * a key again replaces its earlier value.
 */
package com.galnovel.statistics.http;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/** Parameters of an analytics request. */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public void clear() {
        params.clear();
    }

    public boolean empty() {
        return params.isEmpty();
    }

    public String formJsonString() {
        return JSON.toJSONString(params);
    }
}

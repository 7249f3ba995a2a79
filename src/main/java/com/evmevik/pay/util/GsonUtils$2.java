package com.evmevik.pay.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * TypeToken capturing Map<Object, Object> for Gson.
 */
class GsonUtils$2 extends TypeToken<Map<Object, Object>> {
    public GsonUtils$2() {
    }
}

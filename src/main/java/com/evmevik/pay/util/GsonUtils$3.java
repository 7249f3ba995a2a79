package com.evmevik.pay.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * TypeToken capturing Map<String, String> for Gson.
 */
class GsonUtils$3 extends TypeToken<Map<String, String>> {
    public GsonUtils$3() {
    }
}

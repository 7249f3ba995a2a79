package com.evmevik.pay.util;

import com.google.gson.reflect.TypeToken;

/**
 * Anonymous TypeToken subclass with no type argument.
 */
class GsonUtils$1 extends TypeToken {
    public GsonUtils$1() {
    }
}

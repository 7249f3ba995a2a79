/*
 * Builds brace-wrapped, comma-separated strings. Callers add items to the public list and toString
 * joins them, so items "a=1" and "b=2" give {a=1,b=2} and an empty list gives {}.
 */
package com.evmevik.sdk.impl.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ConfigFormatter {

    public static class ConfigStringBuilder {

        public final ArrayList<String> items;

        public ConfigStringBuilder() {
            items = new ArrayList<String>();
        }

        @Override
        @NonNull
        public String toString() {
            return "{" + TextUtils.join(",", items) + "}";
        }
    }

}

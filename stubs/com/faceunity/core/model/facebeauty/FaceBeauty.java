// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.model.facebeauty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Face beauty settings: a value for each named setting (a level as a number, a filter by its name).
 * The stand-in keeps them; it draws nothing.
 */
public class FaceBeauty {
    @NonNull
    private final Map<String, Object> params = new LinkedHashMap<>();

    public synchronized void setParam(@NonNull final String name, @NonNull final Object value) {
        params.put(name, value);
    }

    @Nullable
    public synchronized Object getParam(@NonNull final String name) {
        return params.get(name);
    }

    @Override
    public synchronized String toString() {
        return params.toString();
    }
}

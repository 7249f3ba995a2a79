// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.model.prop;

import androidx.annotation.NonNull;

/**
 * A sticker prop: its bundle's path.
 */
public class Prop {
    @NonNull
    private final String path;

    public Prop(@NonNull final String path) {
        this.path = path;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return path;
    }
}

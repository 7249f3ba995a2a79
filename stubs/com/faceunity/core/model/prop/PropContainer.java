// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.model.prop;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The props loaded into the render kit.
 */
public final class PropContainer {
    @NonNull
    private final List<Prop> props = new ArrayList<>();

    /**
     * Adds a prop; one already loaded is not added twice.
     */
    public synchronized void c(@NonNull final Prop prop) {
        if (!props.contains(prop)) {
            props.add(prop);
            Log.i("FURenderKit", "prop: " + prop);
        }
    }

    /**
     * Removes a prop.
     */
    public synchronized void g(@NonNull final Prop prop) {
        props.remove(prop);
    }

    /**
     * The props loaded, in the order they were added.
     */
    @NonNull
    public synchronized List<Prop> getProps() {
        return new ArrayList<>(props);
    }
}

// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.model.makeup;

import androidx.annotation.NonNull;

/**
 * Makeup settings: the makeup bundle's path, its intensity and shade.
 */
public class SimpleMakeup {
    @NonNull
    private final String path;
    private final double intensity;
    private final double shade;

    public SimpleMakeup(@NonNull final String path, final double intensity, final double shade) {
        this.path = path;
        this.intensity = intensity;
        this.shade = shade;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public double getIntensity() {
        return intensity;
    }

    public double getShade() {
        return shade;
    }

    @Override
    public String toString() {
        return path + " intensity " + intensity + " shade " + shade;
    }
}

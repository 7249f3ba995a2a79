// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.faceunity;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.makeup.SimpleMakeup;
import com.faceunity.core.model.prop.PropContainer;

/**
 * The render kit. The stand-in has no effects engine: it keeps (and logs) the beauty, makeup and
 * props it is given, and renders a frame by passing its texture through unchanged.
 */
public final class FURenderKit {
    private static final String TAG = "FURenderKit";

    /**
     * The stand-in's version; it is no FaceUnity release.
     */
    public static final String VERSION = "0.0.0-stand-in";

    private static final FURenderKit instance = new FURenderKit();

    @Nullable
    private FaceBeauty faceBeauty;

    @Nullable
    private SimpleMakeup makeup;

    @NonNull
    private PropContainer propContainer = new PropContainer();

    private FURenderKit() {
    }

    @NonNull
    public static FURenderKit f() {
        return instance;
    }

    /**
     * The SDK version.
     */
    @NonNull
    public String k() {
        return VERSION;
    }

    /**
     * Drops the beauty, makeup and props that were set.
     */
    public synchronized void c() {
        faceBeauty = null;
        makeup = null;
        propContainer = new PropContainer();
    }

    /**
     * The loaded props.
     */
    @NonNull
    public synchronized PropContainer i() {
        return propContainer;
    }

    /**
     * Releases the kit.
     */
    public void l() {
        // Only clears the settings, as this stub holds no engine resources; the SDK's release
        // frees the native rendering state it created.
        c();
    }

    /**
     * Releases the kit; safe to call when it holds nothing.
     */
    public void releaseSafe() {
        c();
    }

    /**
     * Renders a frame: the output is the input texture, as no effect is drawn.
     */
    @NonNull
    public FURenderOutputData m(@NonNull final FURenderInputData input) {
        final FURenderInputData.FUTexture texture = input.e();
        return new FURenderOutputData(texture != null ? new FURenderOutputData.FUTexture(texture.getTexId()) : null);
    }

    public synchronized void s(@Nullable final FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
        Log.i(TAG, "face beauty: " + faceBeauty);
    }

    @Nullable
    public synchronized FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public synchronized void v(@Nullable final SimpleMakeup makeup) {
        this.makeup = makeup;
        Log.i(TAG, "makeup: " + makeup);
    }

    @Nullable
    public synchronized SimpleMakeup getMakeup() {
        return makeup;
    }
}

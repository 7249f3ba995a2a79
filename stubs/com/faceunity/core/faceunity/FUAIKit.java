// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.faceunity;

import androidx.annotation.NonNull;

import com.faceunity.core.enumeration.FUAITypeEnum;

import java.util.EnumMap;
import java.util.Map;

/**
 * The AI model kit. The stand-in keeps which models were loaded; it runs no tracking, so it sees no
 * face.
 */
public final class FUAIKit {
    private static final FUAIKit instance = new FUAIKit();

    @NonNull
    private final Map<FUAITypeEnum, String> loadedModels = new EnumMap<>(FUAITypeEnum.class);

    private FUAIKit() {
    }

    @NonNull
    public static FUAIKit d() {
        return instance;
    }

    /**
     * Whether a model of this type is loaded.
     */
    public synchronized boolean f(@NonNull final FUAITypeEnum type) {
        return loadedModels.containsKey(type);
    }

    /**
     * How many faces are tracked in the current frame.
     */
    public int g() {
        // Fixed at 0 even after h has loaded a face model, so a caller waiting for a tracked face
        // never sees one; the SDK counts the faces it tracks.
        return 0;
    }

    /**
     * Loads a model of the given type from a path.
     */
    public synchronized void h(@NonNull final String path, @NonNull final FUAITypeEnum type) {
        loadedModels.put(type, path);
    }
}

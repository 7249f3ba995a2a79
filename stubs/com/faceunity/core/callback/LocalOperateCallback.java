// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Result of an SDK operation that works on local data.
 */
public interface LocalOperateCallback {
    /**
     * The operation failed.
     */
    void a(int code, @NonNull String msg);

    /**
     * The operation succeeded, with the data it produced.
     */
    void b(int code, @NonNull String msg, @Nullable byte[] data);
}

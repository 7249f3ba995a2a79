// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.callback;

import androidx.annotation.NonNull;

/**
 * Result of an SDK operation.
 */
public interface OperateCallback {
    /**
     * The operation failed.
     */
    void a(int code, @NonNull String msg);

    /**
     * The operation succeeded.
     */
    void b(int code, @NonNull String msg);
}

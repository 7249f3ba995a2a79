/*
 * Callback that receives the bytes read so far and the total content length.
 */
package com.evmevik.feature_common_base.net;

// 进度更新接口
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength);
}

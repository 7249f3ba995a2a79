/*
 * Single-method callback that is handed the Response produced for a request.
 */
package com.evmevik.cyvaren.connection.push;

import com.evmevik.cyvaren.base.publish.Response;

import org.jetbrains.annotations.NotNull;

/**
 * @Note 请求结果回调
 */
public interface RequestCallback {

    void onResponse(@NotNull Response res);

}

/*
 * Base for one named sub-request with a path and a typed payload. Subclasses implement
 * encodeRequest, and encode serializes the stored request field with it. handleResponse and
 * handleBatchItem do nothing.
 */
package com.evmevik.cyvaren.biz.publish;

import com.evmevik.cyvaren.base.publish.Response;

import cproxy.BatchRspItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SubRequest<Req, Resp> {

    @NotNull
    public String name;
    @NotNull
    public String path;

    @NotNull
    public abstract byte[] encodeRequest(Req req);

    @NotNull
    public final String getName() {
        return this.name;
    }

    public Req request;

    /**
     * Passes the current request field to encodeRequest as is, including when it is null.
     */
    @NotNull
    public final byte[] encode() {
        return this.encodeRequest(request);
    }

    public final void handleResponse(@Nullable Response response) {
    }

    public final void handleBatchItem(@Nullable BatchRspItem item) {
    }

    @NotNull
    public final String getPath() {
        return this.path;
    }
}

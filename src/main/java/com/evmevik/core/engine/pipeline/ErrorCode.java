/*
 * Error result exposing a success flag, a node ID, three short-valued error codes and a long code
 * value.
 */
package com.evmevik.core.engine.pipeline;

import com.evmevik.core.engine.contract.BaseType;

public interface ErrorCode extends BaseType {
    boolean isSuccess();

    short getNodeID();

    short getNodeErrorCodeValue();

    short getExternalErrorCodeValue();

    short getPipelineErrorCodeValue();

    long getCodeValue();
}

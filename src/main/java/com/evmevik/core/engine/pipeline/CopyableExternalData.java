/*
 * Data that can fill itself from another instance, reporting success as a boolean.
 */
package com.evmevik.core.engine.pipeline;

public interface CopyableExternalData {

    boolean copyFrom(CopyableExternalData srcData);
}

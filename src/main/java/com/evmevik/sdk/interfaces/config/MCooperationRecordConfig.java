/*
 * Adds to the base record settings a flag marking a cooperation recording and a non-null
 * cooperation id.
 */
package com.evmevik.sdk.interfaces.config;

import androidx.annotation.NonNull;

/**
 * 合唱录制参数
 */
public interface MCooperationRecordConfig extends MRecordConfig {

    boolean isCooperationRecord();

    public @NonNull
    String getCooperationId();
}

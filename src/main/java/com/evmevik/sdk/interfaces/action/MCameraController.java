/*
 * Camera control. addStateListener takes a non-null camera state listener and reports success as a
 * boolean.
 */
package com.evmevik.sdk.interfaces.action;

import androidx.annotation.NonNull;

import com.evmevik.sdk.interfaces.state.MCameraStateListener;

/**
 * The camera.
 */
public interface MCameraController {

    boolean addStateListener(@NonNull MCameraStateListener listener);
}

/*
 * Generic lifecycle base for the managers here. prepare2 takes the typed config, and start, pause,
 * resume, stop and release each take a nullable extra argument and return a boolean; the interface
 * itself enforces no call order.
 */
package com.evmevik.sdk.interfaces.manager;

import androidx.annotation.Nullable;

import com.evmevik.sdk.interfaces.config.MConfig;
import com.evmevik.sdk.interfaces.state.MStateListener;

public interface MManager<T extends MConfig> {
    boolean start(@Nullable Object o);

    boolean prepare2(T config, @Nullable Object o);

    boolean addStateListener(MStateListener listener);

    boolean pause(@Nullable Object o);

    boolean resume(@Nullable Object o);

    boolean stop(@Nullable Object o);

    boolean release(@Nullable Object o);
}

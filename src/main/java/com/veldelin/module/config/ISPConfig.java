/*
 * Contract that tells whether debug mode is on and which server URL to use.
 */
package com.veldelin.module.config;

import org.jetbrains.annotations.NotNull;

public interface ISPConfig {

    boolean isDebugMode();

    @NotNull
    String getServerUrl();
}

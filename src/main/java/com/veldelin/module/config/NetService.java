/*
 * Holds one service whose debug and release hosts are both read from ServiceClass config once,
 * when the enum is initialized. getHost chooses between them by BuildEnv.isDebug.
 */
package com.veldelin.module.config;

import buildenv.BuildEnv;

public enum NetService {
    Normal(ServiceClass.INSTANCE.getConfig().getHost(), ServiceClass.INSTANCE.getConfig().getHost());


    private final String debugHost;
    private final String releaseHost;

    NetService(String debugHost, String releaseHost) {
        this.debugHost = debugHost;
        this.releaseHost = releaseHost;
    }

    public final String getHost() {
        return BuildEnv.isDebug() ? debugHost : releaseHost;
    }
}

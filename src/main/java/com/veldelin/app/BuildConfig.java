package com.veldelin.app;

public final class BuildConfig {
    public static final boolean TEST_ENV = false;
}

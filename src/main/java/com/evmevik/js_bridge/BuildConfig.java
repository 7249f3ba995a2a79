package com.evmevik.js_bridge;

public final class BuildConfig {
}

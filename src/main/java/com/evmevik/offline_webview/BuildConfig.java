package com.evmevik.offline_webview;

public final class BuildConfig {
}

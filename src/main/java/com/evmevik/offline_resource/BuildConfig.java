package com.evmevik.offline_resource;

public final class BuildConfig {
}

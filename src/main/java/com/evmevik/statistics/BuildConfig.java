package com.evmevik.statistics;

public final class BuildConfig {
}

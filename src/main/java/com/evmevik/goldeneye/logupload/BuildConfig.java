package com.evmevik.goldeneye.logupload;

public final class BuildConfig {
}

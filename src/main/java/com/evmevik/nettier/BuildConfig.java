package com.evmevik.nettier;

public final class BuildConfig {
}

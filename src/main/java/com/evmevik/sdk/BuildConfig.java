package com.evmevik.sdk;

public final class BuildConfig {}

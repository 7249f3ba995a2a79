package com.evmevik.cyvaren.connection_okhttp;

public final class BuildConfig {}

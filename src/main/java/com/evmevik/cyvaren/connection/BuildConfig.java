package com.evmevik.cyvaren.connection;

public final class BuildConfig {}

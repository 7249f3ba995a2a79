package com.evmevik.cyvaren.biz;

public final class BuildConfig {
}

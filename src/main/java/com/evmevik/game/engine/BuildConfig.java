package com.evmevik.game.engine;

/**
 * 生成的配置文件.
 * */
public final class BuildConfig {
}

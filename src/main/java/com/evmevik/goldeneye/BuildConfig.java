package com.evmevik.goldeneye;

/**
 * 生成的配置文件.
 * */
public final class BuildConfig {
}

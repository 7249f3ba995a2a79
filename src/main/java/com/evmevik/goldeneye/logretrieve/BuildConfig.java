package com.evmevik.goldeneye.logretrieve;

public final class BuildConfig {
}

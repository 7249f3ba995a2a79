package com.evmevik;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.TRUE;
}

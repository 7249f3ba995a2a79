package com.ixnobex.bugly_crashreport;

public final class BuildConfig {}

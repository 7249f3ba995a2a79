package com.veldelin.module.service.video_effect;

/**
 * Final class with no fields, methods or initializer, so it holds nothing.
 */
public final class ISPVideoEffectKt {}

/*
 * The @GlideModule annotation marks this AppGlideModule subclass for Glide's annotation processor
 * at build time.
 */
package com.veldelin.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule public class HalaAppGlideModule extends AppGlideModule {}

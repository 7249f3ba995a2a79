package com.evmevik.game.engine

import androidx.annotation.IntDef

/**
 * The render modes a GL texture view accepts: redraw only when asked, or continuously.
 */
@IntDef(GLTextureView2.RENDERMODE_WHEN_DIRTY, GLTextureView2.RENDERMODE_CONTINUOUSLY)
@Retention(AnnotationRetention.SOURCE)
annotation class RenderMode

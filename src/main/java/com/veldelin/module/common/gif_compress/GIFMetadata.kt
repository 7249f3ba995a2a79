package com.veldelin.module.common.gif_compress

/**
 * What a GIF file holds: its size in pixels, frame count, frames per second, duration in
 * milliseconds, file size in bytes, and the colour count of its global colour table (0 without
 * one).
 */
data class GIFMetadata(
    val width: Int,
    val height: Int,
    val frameCount: Int,
    val frameRate: Int,
    val duration: Long,
    val size: Long,
    val color: Int
)

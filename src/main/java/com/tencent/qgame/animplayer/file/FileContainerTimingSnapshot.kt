/*
 * Immutable data-class record of an encryption flag, millisecond durations as doubles, byte and
 * call counters, and an optional mode.
 */
package com.tencent.qgame.animplayer.file

data class FileContainerTimingSnapshot(
    val encrypted: Boolean,
    val headerParseMs: Double,
    val decryptMs: Double,
    val randomReadDecryptMs: Double,
    val mediaReadDecryptMs: Double,
    val tempFileDecryptMs: Double,
    val decryptedBytes: Long,
    val decryptCalls: Long,
    val mode: Int?
)

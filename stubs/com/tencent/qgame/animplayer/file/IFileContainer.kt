// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
package com.tencent.qgame.animplayer.file

import android.media.MediaExtractor

/** Source of an animation file: random reads for the config box, or a data source for decoding. */
interface IFileContainer {
    fun setDataSource(extractor: MediaExtractor)

    fun startRandomRead()

    fun read(buffer: ByteArray, offset: Int, length: Int): Int

    fun skip(count: Long)

    fun closeRandomRead()

    fun close()
}

// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
package com.tencent.qgame.animplayer.file

/** A file container that can report how long reading and decrypting took. */
interface IFileContainerTiming {
    fun timingSnapshot(): FileContainerTimingSnapshot
}

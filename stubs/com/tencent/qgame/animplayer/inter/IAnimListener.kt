// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.AnimConfig

/** Playback events of an AnimView. */
interface IAnimListener {
    fun onFailed(errorType: Int, errorMsg: String?)

    fun onVideoStart()

    fun onVideoRender(frameIndex: Int, config: AnimConfig?)

    fun onVideoComplete()

    fun onVideoDestroy()
}

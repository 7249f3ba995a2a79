// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
package com.tencent.qgame.animplayer.util

/** The scale type in use and the size of the video it is applied to. */
class ScaleTypeUtil {
    var currentScaleType: ScaleType = ScaleType.FIT_XY
    var videoWidth: Int = 0
        private set
    var videoHeight: Int = 0
        private set

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }
}

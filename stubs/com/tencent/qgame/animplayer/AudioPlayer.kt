// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
package com.tencent.qgame.animplayer

/** Audio track playback of animations; the volume applies to every player. */
class AudioPlayer {
    companion object {
        @Volatile
        var volume: Float = 1f
            private set

        fun setVolume(volume: Float) {
            this.volume = volume.coerceIn(0f, 1f)
        }
    }
}

// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
package com.tencent.qgame.animplayer

/** Description of the animation being played. */
class AnimConfig {
    var totalFrames: Int = 0
    var width: Int = 0
    var height: Int = 0
    var fps: Int = 0
}

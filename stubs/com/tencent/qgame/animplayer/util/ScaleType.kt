// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}

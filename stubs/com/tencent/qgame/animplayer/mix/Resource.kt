// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

/** One mixed-in element, named by its tag, with the bitmap fetched for it. */
class Resource(val tag: String) {
    var bitmap: Bitmap? = null
}

/*
 * Groups app bar styling settings into text, icon, divider and layout sections, each a mutable
 * holder.
 */
package com.evmevik.frame.base.config

import com.evmevik.frame.base.fitter.convertDp
import com.evmevik.frame.base.os.IntRes

class AppBarConfig {


    val text = Text()
    val icon = Icon()
    /**
     * Uses a non-synchronized lazy, so the Divider is created on first access, and that access
     * should stay on one thread.
     */
    val divider = lazy(LazyThreadSafetyMode.NONE) { Divider() }
    val layout = Layout()

    class Text {
        var textSize = 0
        var textColor = 0
        var padStartDp = 0
        var padEndDp = 0
    }

    class Icon {
        /**
         * Defaults to 48 passed through convertDp, and layout height uses the same default.
         */
        var iconSize = 48.convertDp()
        var shape = Shape.WRAP

        /**
         * Derived from shape: both square variants give true and WRAP gives false.
         */
        val isSquare: Boolean
            get() = when (shape) {
                Shape.SQUARE, Shape.SQUARE_INSIDE -> true
                Shape.WRAP -> false
            }

        enum class Shape {
            SQUARE, SQUARE_INSIDE, WRAP
        }
    }

    class Divider {

        var colorRes: IntRes? = null
    }

    class Layout {

        var backgroundRes: IntRes? = null
        var paddingStart: Int = 0
        var paddingEnd: Int = 0
        // 起始、末尾项与边缘的间距
        var leverSpace: Int = 0
        var endSpace: Int = 0
        var height: Int = 48.convertDp()
    }

    companion object
}

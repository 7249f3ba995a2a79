/*
 * Gathers the resource ids of the app bar's start, mid and end slots and of its spacer.
 */
package ids

import com.evmevik.frame_base.R

/**
 * View ids of the app bar's slots and spacer.
 */
object AppBarIds {
    val start: Int = R.id.app_bar_start
    val mid: Int = R.id.app_bar_mid
    val end: Int = R.id.app_bar_end
    val spacer: Int = R.id.app_bar_spacer
}

/*
 * Abstract fragment base that declares the LazyLoadMode choices for when a fragment's lazy content
 * loads.
 */
package com.evmevik.frame.base.ui.frag

import androidx.fragment.app.Fragment

abstract class SimpleFragEx : Fragment() {

    /**
     * When a fragment's lazy content loads: never, once the main thread is idle, or on resume.
     */
    enum class LazyLoadMode {
        NONE, IDLE, RESUME
    }
}

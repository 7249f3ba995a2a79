/*
 * Hides the soft keyboard through an InputMethodManager that is fetched lazily from the
 * application context. hideKeyboard first checks isImmActive. When the input method is inactive,
 * it neither hides the keyboard nor clears focus.
 */
package com.evmevik.frame.base.util

import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.evmevik.frame.base.appContext

object KeyboardUtil {

    /**
     * Resolved on first use, and throws NullPointerException if the service cannot be obtained.
     */
    private val imm: InputMethodManager by lazy {
        ContextCompat.getSystemService(
            appContext,
            InputMethodManager::class.java
        ) ?: throw NullPointerException("not support system service class")
    }

    // Hides the soft keyboard and optionally clears the view's focus
    fun hideKeyboard(view: View, clearFocus: Boolean) {
        if (!isImmActive()) { // If the input method is not active, nothing is done
            return
        }
        // A view not attached to a window has no token, so hiding is skipped but focus can still
        // be cleared.
        val windowToken = view.windowToken
        if (windowToken != null) {
            hideSoftInput(windowToken)
        }
        if (clearFocus) {
            view.clearFocus()
        }
    }

    fun hideSoftInput(windowToken: IBinder) {
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun isImmActive(): Boolean {
        return imm.isActive
    }
}

/*
 * Hides the soft keyboard through one InputMethodManager, looked up lazily from the application
 * context on first use and then reused. The lookup throws NullPointerException if the service is
 * missing. Hiding asks the manager to hide input for the view's window.
 */
package app.util2

import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.veldelin.app.AppContextHolder

object KeyboardUtils {
    private val inputMethodManagerHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ContextCompat.getSystemService(
            AppContextHolder.appContext,
            InputMethodManager::class.java
        )
            ?: throw NullPointerException("not support system service class")
    }

    fun getInputMethodManager() = inputMethodManagerHolder.value

    /**
     * 隐藏软键盘，clearFocus 为 true 时同时清除焦点
     */
    fun hideKeyboard(v: View, clearFocus: Boolean) {
        // When the manager reports inactive, this returns before clearing focus, even if
        // clearFocus is true.
        if (!isKeyboardActive) {
            return
        }
        v.windowToken?.let { hideKeyboardFromWindow(it) }
        if (clearFocus) {
            v.clearFocus()
        }
    }

    fun hideKeyboardFromWindow(windowToken: IBinder) {
        getInputMethodManager().hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    val isKeyboardActive: Boolean get() = getInputMethodManager().isActive
}

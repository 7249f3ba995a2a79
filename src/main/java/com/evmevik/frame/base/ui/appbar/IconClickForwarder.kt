/*
 * Builds a click handler that passes the clicked view to the callback.
 */
package com.evmevik.frame.base.ui.appbar

import android.view.View

internal fun BaseLayout.IconClickForwarder(callback: (View)->Unit): (View) -> Unit = {
    callback.invoke(it)
}

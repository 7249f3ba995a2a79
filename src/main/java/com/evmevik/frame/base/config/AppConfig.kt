/*
 * Holds global factories for error and empty views, plus an enabled flag that defaults to true.
 */
package com.evmevik.frame.base.config

import android.content.Context
import android.view.View
import com.evmevik.frame.base.ui.decor.ErrorViewEx

class AppConfig private constructor() {

    // 框架上的错误处理，全局错误就这个错误，统一处理
    var errorViewFactory: ((Context) -> ErrorViewEx)? = null
    var emptyViewFactory: ((Context) -> View)? = null

    var enabled = true

    companion object
}

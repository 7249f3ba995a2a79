package com.evmevik.frame.base.ui.appbar

import android.view.View

/**
 * 业务：添加任意 View
 */
internal fun BaseLayout.AddViewAction(view: View): (ViewAttrs) -> Unit = { it.setView(view) }

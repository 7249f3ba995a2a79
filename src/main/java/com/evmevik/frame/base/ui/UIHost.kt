/*
 * Contract for a screen host that switches between loading, content and error states.
 */
package com.evmevik.frame.base.ui

interface UIHost {
    fun showLoading()
    fun hideLoading()
    fun showContent()
    fun showError()
}

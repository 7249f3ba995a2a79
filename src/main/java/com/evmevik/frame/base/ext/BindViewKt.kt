/*
 * Resolves views by id for view binding. Each host type gets a private viewFinder lambda that
 * searches that host for an id. The required and optional helpers turn a finder plus one id or an
 * id array into a (host, property) resolver. Required resolvers throw through
 * throwViewNotFoundException on a missing id; optional ones return null or drop missing views.
 */
package com.evmevik.frame.base.ext

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evmevik.frame.base.ui.dialog.DialogEx
import kotlin.reflect.KProperty

/**
 * This function exists to avoid duplication of this error message all over the view binding APIs
 */
private fun throwViewNotFoundException(id: Int, desc: KProperty<*>): Nothing {
    // The message names both the id and the property, for example "View ID 5 for 'title' not
    // found."
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")
}

private val View.viewFinder: View.(Int) -> View?
    get() = { findViewById<View>(it) }

private val Activity.viewFinder: Activity.(Int) -> View?
    get() = { findViewById<View>(it) }

private val Dialog.viewFinder: Dialog.(Int) -> View?
    get() = { findViewById<View>(it) }

/**
 * Returns null when the dialog has no content view, so a required lookup then reports the id as
 * not found.
 */
private val DialogEx.viewFinder: DialogEx.(Int) -> View?
    get() = { contentView?.findViewById<View>(it) }

private val PopupWindow.viewFinder: PopupWindow.(Int) -> View?
    get() = { contentView.findViewById<View>(it) }

// 先从 dialog 中查找，找不到再从 fragment 的 view 中查找
private val DialogFragment.viewFinder: DialogFragment.(Int) -> View?
    get() = { dialog?.findViewById<View>(it) ?: view?.findViewById<View>(it) }

/**
 * The fragment's view must already exist, or the !! throws before any lookup happens.
 */
private val Fragment.viewFinder: Fragment.(Int) -> View?
    get() = { view!!.findViewById<View>(it) }

private val RecyclerView.ViewHolder.viewFinder: RecyclerView.ViewHolder.(Int) -> View?
    get() = { itemView.findViewById<View>(it) }

private fun <T> required(id: Int, finder: T.(Int) -> View?) =
    { t: T, desc: KProperty<*> -> t.finder(id) ?: throwViewNotFoundException(id, desc) }

private fun <T> optional(id: Int, finder: T.(Int) -> View?) =
    { t: T, _: KProperty<*> -> t.finder(id) }

/**
 * The list keeps the order of ids, and the first missing id throws.
 */
private fun <T> required(ids: IntArray, finder: T.(Int) -> View?) =
    { t: T, desc: KProperty<*> -> ids.map { t.finder(it) ?: throwViewNotFoundException(it, desc) } }

/**
 * Missing views are dropped, so the list can be shorter than ids and its indices may not match
 * them.
 */
private fun <T> optional(ids: IntArray, finder: T.(Int) -> View?) =
    { t: T, _: KProperty<*> -> ids.map { t.finder(it) }.filterNotNull() }

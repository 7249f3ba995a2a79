/*
 * On refresh the new list is returned as is; otherwise a new list holds old then new items, so
 * [a,b] and [c] give [a,b,c].
 */
package com.evmevik.frame.network.ext

// refresh 时直接使用新数据，否则把新数据追加到旧数据后
internal class BindMerge(private val refresh: Boolean) : (List<*>?, List<*>?) -> List<*>? {
    override fun invoke(result: List<*>?, data: List<*>?): List<*>? {
        return if (refresh) {
            data
        } else mutableListOf<Any?>().apply {
            result?.let { addAll(it) }
            data?.let { addAll(it) }
        }
    }
}

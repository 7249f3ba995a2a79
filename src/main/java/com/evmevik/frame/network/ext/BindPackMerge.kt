/*
 * On refresh the new PackList is returned as is; otherwise its list is overwritten in place with
 * the old items followed by the new ones.
 */
package com.evmevik.frame.network.ext

import com.evmevik.frame.network.model.PackList

// refresh 时直接使用新数据，否则把旧列表与新列表合并后写回新数据
internal class BindPackMerge<T>(private val refresh: Boolean) : (PackList<T>?, PackList<T>?) -> PackList<T>? {
    override fun invoke(result: PackList<T>?, data: PackList<T>?): PackList<T>? {
        return if (!refresh) {
            // A null data skips this assignment and null is returned, so the old items are not
            // kept.
            data?.list = mutableListOf<T>().apply {
                addAll(result?.list ?: emptyList())
                addAll(data?.list ?: emptyList())
            }
            data
        } else data
    }
}

/*
 * Base for reports tied to one URL request; its map of common fields is what each subclass extends
 * through super.getParams().
 */
package com.evmevik.cyvaren.base.report

import com.evmevik.cyvaren.base.utils.AppForegroundMonitor
import com.evmevik.cyvaren.base.utils.formatVersion

abstract class BaseUrlReport(
    open val url: String,
    open val tagId: String,
    open val itemId: String,
) : BucketReport() {

    /**
     * Foreground is read when this runs, which under BiReportManager is on a background coroutine,
     * not when the report was built.
     */
    override fun getParams(): Map<String, String> {

        return mapOf(
            "source_path" to url, //链接请求的 url
            "tag_id" to tagId, //标识本次请求链接的唯一性
            "item_id" to itemId, //分块 id
            "foreground" to if (AppForegroundMonitor.isForeground) "1" else "0", //是否是前台
            "sdk_ver" to "1.5.12", //sdk版本号
            "sdk_verc" to "1.5.12".formatVersion(),
        )
    }


}

/*
 * Builds the common parameter map that each connection reporter below extends with its own
 * entries.
 */
package com.evmevik.cyvaren.base.report

import com.evmevik.cyvaren.base.utils.ActivityHelper
import com.evmevik.cyvaren.base.utils.toVersionCode

abstract class BaseReporter(
    url: String, val tagId: String,
    val itemId: String
) : ProbabilityReporter() {

    val sourcePath = url

    /**
     * The map is built fresh on each call, so foreground reflects the app state at report time,
     * and sdk_verc is derived from the same fixed version string.
     */
    override fun getParams(): Map<String, String> = mapOf(
            "source_path" to sourcePath,
            "tag_id" to tagId,
            "item_id" to itemId,
            "foreground" to (if (ActivityHelper.isAppForeground()) "1" else "0"),
            "sdk_ver" to "1.1.34.7",
            "sdk_verc" to "1.1.34.7".toVersionCode()
        )
}

/*
 * Holds one detected issue: a numeric type, a tag, an ordered map of content, the gaze it came
 * from, the process name and a creation time. Content is turned into JSON for output, and equality
 * covers all six fields.
 */
package com.evmevik.goldeneye.report

import com.evmevik.common.utils.GsonUtils
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.gaze.IGaze
import com.evmevik.goldeneye.utils.AppUtil

class Issue(
    val type: Int,
    var tag: String,
    val content: LinkedHashMap<String, Any?> = LinkedHashMap(),
    var gazeFrom: IGaze,
    val process: String = AppUtil.getProcessName(GoldenEye.getInstance()!!.getApplication()),
    val timestamp: Long = System.currentTimeMillis()
) {

    fun getContentValue(key: String): Any? {
        // A missing key and a key stored with null both give null.
        return if (key in content) content[key] else null
    }

    fun toJson(): String {
        return GsonUtils.toJson(content)
    }

    override fun toString(): String {
        // The type is printed in hex, so type 255 shows as "type[ff]".
        return String.format(
            "tag[%s]type[%x];content[%s];",
            tag,
            type,
            toJson()
        )
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is Issue
                    && this.type.equals(other.type)
                    && this.tag.equals(other.tag)
                    && this.content.equals(other.content)
                    && this.gazeFrom.equals(other.gazeFrom)
                    && this.process.equals(other.process)
                    && this.timestamp.equals(other.timestamp)
        }
    }

    /**
     * The content map is mutable, so changing it changes the hash; don't mutate an issue held in a
     * hashed collection.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + tag.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + gazeFrom.hashCode()
        result = 31 * result + process.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    companion object
}

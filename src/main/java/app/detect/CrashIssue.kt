/*
 * Holds one detected issue: a numeric type, a tag, an ordered content map, the IGaze it came from,
 * a process name and a creation time. The default process name needs GoldenEye.application to be
 * set, since the !! throws otherwise. Equality and hashing cover all six fields, so two otherwise
 * identical issues created in different milliseconds are not equal.
 */
package app.detect

import com.evmevik.common.utils.JsonUtils
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.gaze.IGaze
import com.evmevik.goldeneye.utils.AppUtil

class CrashIssue(
    val type: Int,
    var tag: String,
    val content: LinkedHashMap<String, Any?> = linkedMapOf(),
    var gazeFrom : IGaze,
    val process : String = AppUtil.getProcessName(GoldenEye.application!!),
    val timestamp: Long = System.currentTimeMillis()
) {

    fun getValue(key: String) : Any? {
        // Returns null both for a missing key and for a key stored with a null value.
        return if (content.containsKey(key)) content[key] else null
    }

    fun formatContent(): String {
        return JsonUtils.toJson(content)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashIssue) return false

        if (type != other.type) return false
        if (tag != other.tag) return false
        if (content != other.content) return false
        if (gazeFrom != other.gazeFrom) return false
        if (process != other.process) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + tag.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + gazeFrom.hashCode()
        result = 31 * result + process.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }



    override fun toString(): String {
        // Type is printed in hex, so type 255 shows as ff.
        return String.format("tag[%s]type[%x];content[%s];", tag, type, formatContent())
    }

    companion object {}

}

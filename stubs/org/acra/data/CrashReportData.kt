// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.data

import org.acra.ReportField
import org.json.JSONArray
import org.json.JSONObject

/**
 * The fields of one report, kept as JSON; a stored report is its [toJSON] text.
 */
class CrashReportData private constructor(private val content: JSONObject) {
    constructor() : this(JSONObject())

    constructor(json: String) : this(JSONObject(json))

    @Synchronized
    fun put(key: String, value: Any?) {
        content.put(key, value ?: JSONObject.NULL)
    }

    fun put(key: ReportField, value: Int) = put(key.toString(), value)

    fun put(key: ReportField, value: Long) = put(key.toString(), value)

    fun put(key: ReportField, value: Boolean) = put(key.toString(), value)

    fun put(key: ReportField, value: String?) = put(key.toString(), value)

    fun put(key: ReportField, value: JSONObject?) = put(key.toString(), value)

    fun put(key: ReportField, value: JSONArray?) = put(key.toString(), value)

    /**
     * The stored value, or null when the key is absent or stored as null.
     */
    @Synchronized
    fun get(key: String): Any? = content.opt(key)?.takeIf { it != JSONObject.NULL }

    fun getString(key: ReportField): String? = get(key.toString())?.toString()

    fun containsKey(key: ReportField): Boolean = get(key.toString()) != null

    @Synchronized
    fun toJSON(): String = content.toString()
}

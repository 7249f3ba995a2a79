/*
 * Holds a calendar's id, name, account name and owner name in private fields that Gson serializes
 * under the annotated keys; toString joins all four with hyphens.
 */
package com.gartano.manage_calendar_events.models

import com.google.gson.annotations.SerializedName

class Calendar(id: String, name: String, accountName: String?, ownerName: String?) {
    @SerializedName("id")
    private val calendarId: String = id

    @SerializedName("name")
    private val calendarName: String = name

    @SerializedName("accountName")
    private val accountName: String? = accountName

    @SerializedName("ownerName")
    private val ownerName: String? = ownerName

    /**
     * A null accountName or ownerName is appended as the text null, because StringBuffer.append
     * writes "null" for a null String.
     */
    override fun toString(): String {
        return StringBuffer().append(calendarId)
            .append("-")
            .append(calendarName)
            .append("-")
            .append(accountName)
            .append("-")
            .append(ownerName)
            .toString()
    }
}

/*
 * Models a calendar event, with nested Reminder and Attendee types, as Gson-serializable data
 * keyed by the SerializedName annotations. The constructor fills the core fields. Reminder and
 * attendees start null and are filled afterwards through setReminder and setAttendees, so by
 * Gson's default null handling a serialized event lacks those keys until they are set. Attendee
 * equality leaves out the id, so an attendee built without an id equals one with an id when name,
 * email and organiser flag match.
 */
package com.gartano.manage_calendar_events.models

import android.os.Build
import androidx.annotation.RequiresApi

import com.google.gson.annotations.SerializedName

import java.util.Objects

class CalendarEvent {
    /**
     * Wraps a reminder offset in minutes; for example, 30 prints as "Minutes - 30".
     */
    class Reminder(@SerializedName("minutes") private val minutes: Long) {
        override fun toString(): String {
            return "Minutes - $minutes"
        }

    }

    class Attendee {
        @SerializedName("id")
        private val attendeeId: String?

        @SerializedName("name")
        val attendeeName: String

        @SerializedName("emailAddress")
        val emailAddress: String

        @SerializedName("isOrganiser")
        val isOrganiser: Boolean

        constructor(id: String?, name: String, emailAddress: String, isOrganiser: Boolean) {
            attendeeId = id
            attendeeName = name
            this.emailAddress = emailAddress
            this.isOrganiser = isOrganiser
        }

        /**
         * Builds an attendee with a null id; equals and hashCode still match it against an
         * attendee that has an id and the same other three fields.
         */
        constructor(name: String, emailAddress: String, isOrganiser: Boolean) {
            attendeeId = null
            attendeeName = name
            this.emailAddress = emailAddress
            this.isOrganiser = isOrganiser
        }

        /**
         * Compares only organiser flag, name and email, so two attendees with different ids but
         * identical other fields are equal.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj == null || javaClass != obj.javaClass) return false
            val other = obj as Attendee
            return (isOrganiser == other.isOrganiser
                    && attendeeName == other.attendeeName
                    && emailAddress == other.emailAddress)
        }

        /**
         * Hashes exactly the three fields equals compares, keeping equal attendees in the same
         * hash bucket; Objects.hash needs API 19, hence the annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        override fun hashCode(): Int {
            return Objects.hash(attendeeName, emailAddress, isOrganiser)
        }

        override fun toString(): String {
            return "Attendee{" +
                    "id='" + attendeeId + '\'' +
                    ", name='" + attendeeName + '\'' +
                    ", emailAddress='" + emailAddress + '\'' +
                    ", isOrganiser=" + isOrganiser +
                    '}'
        }
    }

    @SerializedName("duration")
    private val duration: Long = 0

    @SerializedName("eventId")
    var eventId: String?

    @SerializedName("title")
    val title: String

    @SerializedName("description")
    val description: String

    @SerializedName("startDate")
    val startDate: Long

    @SerializedName("endDate")
    val endDate: Long

    @SerializedName("reminder")
    private var reminder: Reminder? = null

    @SerializedName("attendees")
    private var attendees: kotlin.collections.ArrayList<Attendee>? = null

    @SerializedName("location")
    val location: String?

    @SerializedName("url")
    val url: String?

    @SerializedName("isAllDay")
    val isAllDay: Boolean

    @SerializedName("hasAlarm")
    var hasAlarm: Boolean

    /**
     * The startDateEpoch and endDateEpoch arguments are stored as startDate and endDate unchanged;
     * reminder and attendees are not set here and stay null.
     */
    constructor(
        eventId: String?,
        title: String,
        description: String,
        startDateEpoch: Long,
        endDateEpoch: Long,
        location: String?,
        url: String?,
        isAllDay: Boolean,
        hasAlarm: Boolean
    ) {
        this.eventId = eventId
        this.title = title
        this.description = description
        this.startDate = startDateEpoch
        this.endDate = endDateEpoch
        this.location = location
        this.url = url
        this.isAllDay = isAllDay
        this.hasAlarm = hasAlarm
    }

    fun setReminder(reminder: Reminder?) {
        this.reminder = reminder
    }

    /**
     * Stores the list reference as passed, so later changes the caller makes to that same list
     * appear in this event's attendees.
     */
    fun setAttendees(attendees: kotlin.collections.ArrayList<Attendee>) {
        this.attendees = attendees
    }

    /**
     * Joins id, title, description, both dates, location, duration and alarm flag with hyphens; a
     * null eventId or location prints as null, and reminder, attendees, url and isAllDay are not
     * included.
     */
    override fun toString(): String {
        return eventId +
                "-" + title +
                "-" + description +
                "-" + startDate +
                "-" + endDate +
                "-" + location +
                "-" + duration +
                "-" + hasAlarm
    }
}

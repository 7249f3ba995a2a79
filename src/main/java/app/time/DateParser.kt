/*
 * Parses text such as an ISO timestamp with a numeric offset like +0800 into a ZonedDateTime.
 */
package app.time

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {
    fun parseZonedDateTime(text: String?): ZonedDateTime? {
        // Returns null for null text or below API 26. Text not matching the pattern throws.
        return if (text != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            ZonedDateTime.parse(text, formatter)
        } else {
            null
        }
    }
}

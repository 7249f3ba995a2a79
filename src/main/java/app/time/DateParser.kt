package app.time

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {
    fun parseZonedDateTime(s: String?): ZonedDateTime? {
        // java.time exists only from API 26, so older devices always get null; a malformed string
        // throws DateTimeParseException rather than returning null.
        return if (s != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            ZonedDateTime.parse(s, formatter)
        } else {
            null
        }
    }
}

package app.resources.values

import com.lorvetor.module.R

/**
 * String resource ids used by the RTC engine, grouped as its callers name them.
 */
object StringIds {
    /**
     * Toast shown when the other side of a call leaves the channel.
     */
    val buttonStringId: Int = R.string.other_leave_call
}

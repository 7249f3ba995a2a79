package analytics

import app.analytics.EventBuilder
import app.stat.StatFacade

/**
 * Starts statistics events by name; each call builds a fresh event through StatFacade, which is
 * sent once its parameters are added.
 */
object EventLogger {
    @JvmStatic
    val instance: EventLogger
        get() = this

    @JvmStatic
    fun event(name: String): Event = Event(StatFacade.fetchStat(name))

    @JvmStatic
    fun newEvent(name: String): Event = event(name)

    @JvmStatic
    fun log(name: String): Event = event(name)

    /**
     * One event being built; every adder returns the same event so calls can be chained.
     */
    class Event(private val builder: EventBuilder) {
        fun param(key: String, value: String): Event {
            builder.addParameter(key, value)
            return this
        }

        fun put(key: String, value: String): Event = param(key, value)

        fun add(key: String, value: String): Event = param(key, value)

        fun addParameter(key: String, value: String): Event = param(key, value)

        fun send() {
            builder.send()
        }

        fun report() = send()

        fun log() = send()
    }
}

/*
 * Chained builder: every adder and setPriority returns the builder, and a chain ends in send,
 * commit or sendDelayed. put and commit are default methods that only forward, so an implementer
 * writes just the other five.
 */
package app.analytics

/**
 * Builds one statistics event: parameters are added, then the event is sent once.
 */
interface EventBuilder {
    fun addParameter(key: String, value: String): EventBuilder

    /**
     * Same as [addParameter].
     */
    fun put(key: String, value: String): EventBuilder = addParameter(key, value)

    /**
     * A null map adds nothing.
     */
    fun putAll(params: Map<String, String>?): EventBuilder

    /**
     * 1 sends the event at once instead of with the next batch; 0 is the default.
     */
    fun setPriority(priority: Int): EventBuilder

    fun send()

    /**
     * Same as [send].
     */
    fun commit() = send()

    fun sendDelayed(seconds: Int)
}

/*
 * Implementations receive the action name with all parameters already as strings.
 */
package tracking

/**
 * Receives analytics events by name with their string parameters.
 */
interface EventLogSink {
    fun logEvent(action: String, data: Map<String, String>)
}

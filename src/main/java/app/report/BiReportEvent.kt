/*
 * Subclasses supply the event name and its string parameters; toString prints both, calling
 * params() again each time.
 */
package app.report

/**
 * One statistics event of the network layer: its event name and parameters, sent by BiReporter
 * when shouldReport allows it (always, unless a subclass decides otherwise).
 */
abstract class BiReportEvent {
    abstract val eventName: String

    abstract fun params(): Map<String, String>

    open fun shouldReport(): Boolean = true

    override fun toString(): String = "$eventName -> ${params()}"
}

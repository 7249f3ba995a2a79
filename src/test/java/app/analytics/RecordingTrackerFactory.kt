/*
 * Test TrackerFactory whose builders collect parameters and, on send, append the code and
 * parameters to events.
 */
package app.analytics

import com.evmevik.common.stat.StatAnm

/**
 * Tests' statistics sink (the statistics module is another part's): keeps each sent event as its
 * code and parameters.
 */
class RecordingTrackerFactory : TrackerFactory {
    /**
     * A thread-safe list, so events sent from other threads are kept while the test reads.
     */
    val events = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    override fun createTracker(code: String): EventBuilder = Builder(code)

    /**
     * statAnm is ignored; both factory methods give the same builder.
     */
    override fun createTrackerWithStat(code: String, statAnm: StatAnm): EventBuilder = Builder(code)

    private inner class Builder(private val code: String) : EventBuilder {
        private val params = LinkedHashMap<String, String>()
        override fun addParameter(key: String, value: String): EventBuilder = apply { params[key] = value }
        override fun putAll(params: Map<String, String>?): EventBuilder = apply { params?.let { this.params.putAll(it) } }
        override fun setPriority(priority: Int): EventBuilder = this
        // toMap copies, so later parameters on the same builder don't alter a recorded event;
        // sending twice records twice.
        override fun send() { events += code to params.toMap() }
        // The delay is ignored and the event is recorded at once.
        override fun sendDelayed(seconds: Int) = send()
    }
}

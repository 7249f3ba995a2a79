/*
 * Adapts one HTTP connection to NetworkHook by reporting it to a TrafficTracker. The request is
 * sent on onConnect and response headers on onResponse, while body bytes are counted by stream
 * wrappers. onRequestUrl, setListener and disconnect do nothing.
 */
package app.netmonitor

import com.evmevik.goldeneye.networktraffic.hook.network.HttpTransport
import interception.Interception
import traffic.TrafficTracker

class MonitoredConnection(
    private val url: String,
    private val reporter: TrafficTracker,
) : NetworkHook {
    override fun onRequestUrl(message: String) {
    }

    /**
     * Each call creates a fresh counter from createFailureCounter, while input streams get theirs
     * from createSuccessCounter.
     */
    override fun wrapOutputStream(outputStream: java.io.OutputStream) = ReportingOutputStream(
        outputStream,
        reporter.createFailureCounter()
    )

    override fun setListener(listener: Interception?) {
    }

    override fun onConnect(
        method: String,
        headers: Map<String, List<String>>,
        transport: HttpTransport
    ) {
        reporter.sendRequest(url, method, headers, transport)
    }

    override fun disconnect() {
    }

    override fun wrapInputStream(inputStream: java.io.InputStream) = ReportingInputStream(
        inputStream,
        reporter.createSuccessCounter()
    )

    override fun onResponse(code: Int, headers: Map<String, List<String>>) {
        reporter.sendHeaders(code, headers)
    }

}

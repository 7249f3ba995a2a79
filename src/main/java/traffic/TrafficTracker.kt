/*
 * Per-URL traffic tracing: counters for body sizes, plus calls that trace headers.
 */
package traffic

import com.evmevik.goldeneye.networktraffic.hook.network.HttpTransport

interface TrafficTracker {

  fun createSuccessCounter(): ReportCounter

  fun createFailureCounter(): ReportCounter

  fun sendHeaders(code: Int, headers: Map<String, List<String>>)

  fun sendRequest(url: String, method: String, headers: Map<String, List<String>>, transport: HttpTransport)

  companion object Factory {
    // Each call returns a new TrafficTrackerImpl bound to that URL.
    fun create(url: String): TrafficTracker {
      return TrafficTrackerImpl(url)
    }
  }
}

/*
 * Binds one URL to the HttpUrlConnectionTracer calls, so counters and response headers are traced
 * under the URL given at construction.
 */
package traffic

import com.evmevik.goldeneye.networktraffic.hook.network.HttpTransport
import tracing.HttpUrlConnectionTracer

class TrafficTrackerImpl(val url: String) : TrafficTracker {

  override fun createSuccessCounter(): ReportCounter {
    return ReportCounter.SuccessCounter(url)
  }

  override fun createFailureCounter(): ReportCounter {
    return ReportCounter.FailureCounter(url)
  }

  /**
   * Only the URL and headers go to the tracer.
   */
  override fun sendHeaders(code: Int, headers: Map<String, List<String>>) {
    HttpUrlConnectionTracer.traceResponseHeaders(url, headers)
  }

  /**
   * The url parameter hides the constructor's url, so request headers are traced under the URL
   * passed here.
   */
  override fun sendRequest(url: String, method: String, headers: Map<String, List<String>>, transport: HttpTransport) {
    HttpUrlConnectionTracer.traceRequestHeaders(url, headers)
  }
}

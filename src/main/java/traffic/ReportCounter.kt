/*
 * Counts an amount per request and reports it only once. add and increment can be mixed, and
 * report sends the total through send.
 */
package traffic

import androidx.annotation.VisibleForTesting
import tracing.HttpUrlConnectionTracer

abstract class ReportCounter @VisibleForTesting constructor() {

  private var reported: Boolean = false

  private var count: Int = 0

  fun add(amount: Int) {
    count += amount
  }

  fun increment() {
    count++
  }

  /**
   * Only the first call sends anything. Counts added after that are never reported.
   */
  fun report() {
    if (!reported) {
      reported = true
      send(count)
    }
  }

  protected abstract fun send(count: Int)

  class SuccessCounter(val url: String) : ReportCounter(){
    override fun send(count: Int) {
      // Success totals go to the response body trace, and failure totals go to the request body
      // trace.
      HttpUrlConnectionTracer.traceResponseBody(url, count)
    }

  }

  class FailureCounter(val url: String) : ReportCounter() {
    override fun send(count: Int) {
      HttpUrlConnectionTracer.traceRequestBody(url, count)
    }

  }
}

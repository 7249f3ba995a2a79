/*
 * Wraps an OutputStream, adding the bytes written to a ReportCounter and reporting after the
 * wrapped stream closes.
 */
package app.netmonitor

import java.io.OutputStream
import traffic.ReportCounter

class ReportingOutputStream(
    private val wrapped: OutputStream,
    private val reporter: ReportCounter
) : OutputStream() {

    override fun close() {
        wrapped.close()
        reporter.report()
    }

    override fun flush() {
        wrapped.flush()
    }

    /**
     * len is added only after the wrapped write returns. write(b) routes through here, so each
     * array is counted once.
     */
    override fun write(b: ByteArray, off: Int, len: Int) {
        wrapped.write(b, off, len)
        reporter.add(len)
    }

    override fun write(b: Int) {

        wrapped.write(b)
        reporter.increment()
    }

    override fun write(b: ByteArray) {

        write(b, 0, b.size)
    }
}

/*
 * Wraps an InputStream, delegating to it and adding the number of bytes actually read to a
 * ReportCounter, which reports when the stream is closed.
 */
package app.netmonitor

import java.io.InputStream
import traffic.ReportCounter

class ReportingInputStream(
    private val wrapped: InputStream,
    private val reporter: ReportCounter
) : InputStream() {
    override fun available(): Int = wrapped.available()

    /**
     * The wrapped stream closes first, so if that close throws, report is not called.
     */
    override fun close() {
        wrapped.close()
        reporter.report()
    }

    override fun mark(readlimit: Int) {
        wrapped.mark(readlimit)
    }

    override fun markSupported(): Boolean {

        return wrapped.markSupported()
    }

    override fun read(b: ByteArray): Int {
        return read(b, 0, b.size)
    }

    /**
     * End of stream (-1) and zero-byte reads add nothing. read(b) routes through here, so each
     * byte is counted once.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val bytes = wrapped.read(b, off, len)
        if (bytes > 0) {
            reporter.add(bytes)
        }
        return bytes
    }

    override fun read(): Int {

        val byte = wrapped.read()
        if (byte >= 0) {
            reporter.increment()
        }
        return byte
    }

    override fun reset() {
        wrapped.reset()
    }

    /**
     * Skipped bytes are not added to the counter.
     */
    override fun skip(n: Long): Long {
        return wrapped.skip(n)
    }

}

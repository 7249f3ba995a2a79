/*
 * Counting wrapper for an OkHttp body: source() wraps the delegate's source once in a
 * ForwardingSource that adds up the bytes read, and trace() hands key, url and that total to
 * OkHttpTracer. Content type and length pass straight through from the delegate.
 */
package apm.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import tracing.OkHttpTracer;

/**
 * Wraps a response body whose size is not known up front and counts the bytes as they are read;
 * the count is traced once, when the body is read to its end or closed.
 */
public class ApmResponseBody extends ResponseBody {
    private final ResponseBody delegate;
    private final String key;
    private final String url;
    /**
     * Only bytes the caller actually read; a body closed early reports the partial count.
     */
    private long bytesRead = 0L;
    private boolean traced = false;
    @Nullable private BufferedSource source;

    public ApmResponseBody(ResponseBody delegate, String key, String url) {
        this.delegate = delegate;
        this.key = key;
        this.url = url;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @NonNull
    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one counting stream and its
        // buffer.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // -1 marks the end of the stream and is not added to the count.
                    if (read == -1L) {
                        trace();
                    } else {
                        bytesRead += read;
                    }
                    return read;
                }

                @Override
                public void close() throws IOException {
                    trace();
                    super.close();
                }
            });
        }
        return source;
    }

    private synchronized void trace() {
        // The lock and flag let end of stream and close both call trace with only one report;
        // reading to the end and then closing still traces once.
        if (traced) {
            return;
        }
        traced = true;
        OkHttpTracer.INSTANCE.traceResponseBody(key, url, bytesRead, false);
    }
}

/*
 * Measures the traffic of each OkHttp call and reports it to OkHttpTracer under a key, which is
 * the apm_key header value when present and otherwise the full URL. The apm_key header is removed
 * before the request goes on, so header sizes are measured without it. Request header and body
 * sizes are reported before proceeding, and response header size after. The response body size is
 * reported directly only when its length is known; otherwise the body is wrapped in
 * ApmResponseBody with the same key and url.
 */
package apm.okhttp;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tracing.OkHttpTracer;

/**
 * 监控拦截器
 *
 */
public class ApmInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        final String service = request.headers().get("apm_key");
        final String range = request.headers().get("RANGE");
        // For example, a request carrying apm_key "login" is traced as "login"; without that
        // header it is traced by its full URL string.
        String key = service != null ? service : url;
        //删除自定义请求头
        Request newRequest = chain.request().newBuilder().removeHeader("apm_key").build();

        //【请求】请求头上行大小
        OkHttpTracer.INSTANCE.traceRequestHeaders(key, url, newRequest.headers().byteCount());

        //【请求】请求体上行大小
        RequestBody requestBody = newRequest.body();
        long requestBodyLength = 0;
        // contentLength() returns -1 when the length is unknown, and that case is reported as 0
        // bytes.
        if (requestBody != null && requestBody.contentLength() != -1) {
            requestBodyLength = requestBody.contentLength();
        }
        OkHttpTracer.INSTANCE.traceRequestBody(key, url, requestBodyLength);

        //开始网络请求
        Response response = chain.proceed(newRequest);
        //【响应】 响应头下行大小
        OkHttpTracer.INSTANCE.traceResponseHeaders(key, url, response.headers().byteCount());

        ResponseBody body = response.body();
        // A response without a body gets no body trace and is returned as is.
        if (body == null) {
            return response;
        }
        final String encoding = response.headers().get("Transfer-Encoding");
        final long length = body.contentLength();
        // The size is reported here only for a known length, no RANGE request header and no
        // chunked Transfer-Encoding; any other case falls through to wrapping.
        if (length != -1 && range == null && !"chunked".equalsIgnoreCase(encoding)) {
            //【响应】 响应体下行大小
            OkHttpTracer.INSTANCE.traceResponseBody(key, url, length, false);
            return response;
        }
        return response.newBuilder().body(new ApmResponseBody(body, key, url)).build();
    }
}

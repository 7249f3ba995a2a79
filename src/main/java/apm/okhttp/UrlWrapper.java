/*
 * wrap appends apm_service and apm_method query parameters to a URL and reports both the wrapped
 * and the plain URL to OkHttpTracer. unwrap cuts a URL back before apm_service. Each method
 * returns its input unchanged if an exception is thrown.
 */
package apm.okhttp;

import android.net.Uri;

import com.evmevik.goldeneye.utils.AppLogger;

import tracing.OkHttpTracer;

/**
 * 为 url 添加 service 和 method 请求参数
 *
 */
public class UrlWrapper {
    private static final String TAG = "UrlWrapper";

    public static String unwrap(String url) {
        try {
            //不含自定义参数 apm_service 的 URL 原样返回
            if (url.indexOf("apm_service") == -1) {
                return url;
            }
            //去除追加的自定义参数
            String substring = url.substring(0, url.indexOf("apm_service") - 1);
            AppLogger.logger.d(TAG, "wrap, url:" + url + ", substring:" + substring);
            return substring;
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * 为 url 添加 service 和 method 请求参数
     */
    public static String wrap(String url, String service, String method) {
        String wrappedUrl = null;
        try {
            // Uri.buildUpon keeps any existing query and encodes the service and method values.
            wrappedUrl = Uri.parse(url).buildUpon().appendQueryParameter("apm_service", service).appendQueryParameter("apm_method", method).toString();

            OkHttpTracer.INSTANCE.traceRequestInfo(wrappedUrl, url, service, method);

            AppLogger.logger.d(TAG, "wrap, url:" + wrappedUrl);
            return wrappedUrl;
        } catch (Exception e) {
            return url;
        }
    }
}

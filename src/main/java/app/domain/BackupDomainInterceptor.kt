/*
 * OkHttp interceptor that rewrites each request URL through the backup-domain mapUrl and reports
 * every outcome to MigrationReporter. Each report carries the original URL, the mapped URL and the
 * response code, or "100000" when no code was obtained.
 */
package app.domain

import app.migration.MigrationReporter
import com.evmevik.cyvaren.okhttp.backupdomain.mapUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * App层备份域名拦截器
 */
internal object BackupDomainInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url.toString()

        // A mapping failure is reported with an empty target URL and then rethrown, so the request
        // is never sent.
        val newUrl = try {
            mapUrl(originalUrl)
        } catch (e: Throwable) {
            MigrationReporter.reportMigration(originalUrl, "", "100000")
            throw e
        }

        if (newUrl == originalUrl) {
            try {
                return chain.proceed(originalRequest)
            } finally {
                MigrationReporter.reportMigration(originalUrl, "", "100000")
            }
        }

        // 未取得响应码时上报 "100000"
        var responseCode = "100000"
        try {
            // 使用新URL发起请求
            val newRequest = originalRequest.newBuilder()
                .url(newUrl)
                .build()

            // also records the code before finally runs, so the report carries "100000" only when
            // proceed throws.
            return chain.proceed(newRequest).also {
                responseCode = it.code.toString()
            }
        } finally {
            MigrationReporter.reportMigration(originalUrl, newUrl, responseCode)
        }
    }
}

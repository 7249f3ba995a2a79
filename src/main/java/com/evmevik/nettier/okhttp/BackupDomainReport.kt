/*
 * Sends a report event about a domain replacement. The caller passes the result code, the original
 * host and, optionally, the new host, the new URL, a source and an error. The report is built and
 * sent inside a coroutine started by launch, so the caller does not wait for it. A null new host,
 * new URL or error becomes an empty string. When no source is given, it is read from ConfigRouter
 * at call time, or is empty.
 */
package com.evmevik.nettier.okhttp

import com.evmevik.common.ext.launch
import com.evmevik.nettier.NetworkManager
import app.domainconfig.ConfigRouter
import app.looper.BiReporter
import app.looper.BucketedReporter

object BackupDomainReport {
    fun reportReplace(
        result: Int, oriHost: String,
        newHost: String? = null,
        newUrl: String? = null,
        source: String = ConfigRouter.getLastConfigRepoSource() ?: "",
        exc: Throwable? = null,
        requireInitialized: Boolean = false,
    ) {
        // When requireInitialized is true, nothing is reported until NetworkManager is
        // initialized.
        if (requireInitialized && !NetworkManager.isInitialized) return

        launch {
            BiReporter.report(object : BucketedReporter() {
                override val eventName = "fl_domain_replace_request_result"
                override fun params(): Map<String, String> =
                    mapOf(
                        "result" to result.toString(),
                        "ext0" to oriHost,
                        "ext1" to (newHost ?: ""),
                        "source_path" to (newUrl ?: ""),
                        "error_message" to (exc?.stackTraceToString() ?: ""),
                        "source" to source,
                    )
            })
        }
    }
}

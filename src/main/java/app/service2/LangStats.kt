/*
 * Both methods send one event through ReportHelper with every value turned into a string. They
 * differ only in the event name and in whether size or reason is the third entry.
 */
package app.service2

import com.evmevik.channel.utils.ReportHelper

/**
 * Reports how each language config request went: its cost in milliseconds and the language, with
 * the response size or the failure reason.
 */
object LangStats {

    fun reportSuccess(costMillis: Long, lang: String, size: Int) {
        ReportHelper.reportEvents(
            "langs_request_succ",
            mapOf("cost" to costMillis.toString(), "lang" to lang, "size" to size.toString())
        )
    }

    fun reportFailure(costMillis: Long, lang: String, reason: String) {
        ReportHelper.reportEvents(
            "langs_request_fail",
            mapOf("cost" to costMillis.toString(), "lang" to lang, "reason" to reason)
        )
    }
}

/*
 * Reports a reconnect after a host change, sending the old and new hosts as ext0 and ext1.
 */
package com.evmevik.cyvaren.base.report

/**
 * Map plus keeps the right-hand value for an equal key, so the url passed to the base never
 * reaches this event.
 */
class PersistentDomainReplaceReporter(
    url: String,
    tagId: String,
    itemId: String,
    val oldHost: String,
    val newHost: String,
    val newUrl: String
) : BaseReporter(url, tagId, itemId) {

    override fun getName(): String = "fl_domain_replace_connect"

    // "source_path" here replaces the base value with the new url
    override fun getParams(): Map<String, String> = super.getParams() + mapOf(
            "ext0" to oldHost,
            "ext1" to newHost,
            "source_path" to newUrl
        )
}

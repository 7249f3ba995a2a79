package com.evmevik.cyvaren.base.report

class PersistentDomainReplaceReporter(
    url: String,
    tagId: String,
    itemId: String,
    val oldHost: String,
    val newHost: String,
    val newUrl: String
) : BaseReporter(url, tagId, itemId) {

    override val name: String
        get() = "fl_domain_replace_connect"

    // "source_path" here replaces the base value with the new url
    override val params: Map<String, String>
        get() = super.params + mapOf(
            "ext0" to oldHost,
            "ext1" to newHost,
            "source_path" to newUrl
        )
}

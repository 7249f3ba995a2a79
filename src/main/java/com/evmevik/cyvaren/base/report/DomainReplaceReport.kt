/*
 * Reports a domain replacement on a connection, adding the old and new host as ext0 and ext1.
 */
package com.evmevik.cyvaren.base.report

/*
{
  "event_key": "fl_domain_replace_connect",
  "params": { //公共参数之外
        "ext0":"", //原域名
        "ext1":"", //新域名
        "source_path":"" //替换后的 url，覆盖公共参数
  }
}
 */
class DomainReplaceReport(
    url: String,
    tagId: String,
    itemId: String,
    val oldHost: String,
    val newHost: String,
    val newUrl: String,
) : BaseUrlReport(
    url, tagId, itemId
) {

    override fun getEventName(): String {
        return "fl_domain_replace_connect"
    }

    override fun getParams(): Map<String, String> {
        // Map plus lets later keys win, so source_path here replaces the original url from the
        // base map with newUrl.
        return super.getParams() + mapOf(
            "ext0" to oldHost,
            "ext1" to newHost,
            "source_path" to newUrl
        )
    }

}

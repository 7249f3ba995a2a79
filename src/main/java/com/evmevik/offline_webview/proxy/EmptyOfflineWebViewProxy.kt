/*
 * A pass-through proxy that loads every URL unchanged and has nothing to release.
 */
package com.evmevik.offline_webview.proxy

class EmptyOfflineWebViewProxy : IOfflineWebViewProxy {
    override fun rewriteUrl(url: String?): String? {
        return url
    }

    override fun destroy() {
    }


}

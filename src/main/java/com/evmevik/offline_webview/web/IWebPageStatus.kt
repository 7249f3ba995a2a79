package com.evmevik.offline_webview.web

/**
 * @Desc: View lifecycle event monitoring
 */
interface IWebPageStatus {
}

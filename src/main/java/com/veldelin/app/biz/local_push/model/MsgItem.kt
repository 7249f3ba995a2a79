package com.veldelin.app.biz.local_push.model

/**
 * One local notification text with the link it opens; the i18n maps hold translations by
 * language code.
 */
data class MsgItem(
    val title: String? = null,
    val content: String? = null,
    val url: String? = null,
    val titleI18n: Map<String, String>? = null,
    val contentI18n: Map<String, String>? = null,
)

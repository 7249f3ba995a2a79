/*
 * Describes a persistent connection: its ids, URL and token, a network code and message, and a
 * separate Long code that defaults to -1 together with its own message.
 */
package com.evmevik.cyvaren.base.publish

data class PersistentConnectionInfo(
    val id: String,
    val itemId: String,
    val url: String,
    val token: String,

    val netCode: Int,
    val netMessage: String? = null,

    val code: Long = -1L,
    val message: String? = null,
) {
    /**
     * Copies this info; the item id is always kept.
     */
    fun copyWith(
        id: String = this.id,
        url: String = this.url,
        token: String = this.token,
        netCode: Int = this.netCode,
        netMessage: String? = this.netMessage,
        code: Long = this.code,
        message: String? = this.message
    ): PersistentConnectionInfo {
        return PersistentConnectionInfo(id, itemId, url, token, netCode, netMessage, code, message)
    }

    /**
     * Quotes the string fields but prints the codes and nullable messages bare, so a null message
     * appears as null.
     */
    override fun toString(): String {
        return "PersistentConnectionInfo(id='$id', itemId='$itemId', url='$url', token='$token', " +
            "netCode=$netCode, netMessage=$netMessage, code=$code, message=$message)"
    }
}

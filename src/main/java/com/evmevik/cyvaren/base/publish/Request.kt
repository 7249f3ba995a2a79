/*
 * Immutable description of one request. equals and hashCode are written out by hand because the
 * generated ones would compare the body array by identity.
 */
package com.evmevik.cyvaren.base.publish

import app.transport.PublicParams

/**
 * One request as it passes down the interceptor chain; interceptors hand on changed copies.
 * The url used is chosen by connectionType.
 */
data class Request(
    val inconstantConnectionUrl: String?,
    val persistentConnectionUrl: String?,
    val connectionType: ConnectionType,
    val token: String?,
    val publicParams: PublicParams,
    val requestControl: RequestControl,
    val body: ByteArray?,
    val contentType: ContentType,
    val timeoutMs: Long
) {
    /**
     * Compares body by content; all other fields use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Request) return false
        // contentEquals on nullable arrays treats two null bodies as equal, but a null body and an
        // empty one as different.
        return inconstantConnectionUrl == other.inconstantConnectionUrl &&
            persistentConnectionUrl == other.persistentConnectionUrl &&
            connectionType == other.connectionType && token == other.token &&
            publicParams == other.publicParams && requestControl == other.requestControl &&
            body.contentEquals(other.body) && contentType == other.contentType && timeoutMs == other.timeoutMs
    }

    /**
     * Uses the same fields as equals with the usual 31 multiplier and contentHashCode for the
     * body, so requests that are equal get equal hashes; a null url, token or body adds 0.
     */
    override fun hashCode(): Int {
        var result = inconstantConnectionUrl?.hashCode() ?: 0
        result = 31 * result + (persistentConnectionUrl?.hashCode() ?: 0)
        result = 31 * result + connectionType.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + publicParams.hashCode()
        result = 31 * result + requestControl.hashCode()
        result = 31 * result + (body?.contentHashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + timeoutMs.hashCode()
        return result
    }
}

/*
 * Each typealias is the same type as its target, so values pass between the two packages with no
 * conversion.
 */
package app.transport

/*
 * The transport layer's names for the types it shares with com.evmevik.cyvaren.base.publish.
 */

typealias DnsResolver = com.evmevik.cyvaren.base.publish.DnsResolver

typealias ConnectionInfo = com.evmevik.cyvaren.base.publish.PersistentConnectionInfo

typealias ConnectStateCallback = com.evmevik.cyvaren.base.publish.ConnectStateChange

typealias PushMessage = com.evmevik.cyvaren.base.publish.PushMessage

typealias NetResponse = com.evmevik.cyvaren.base.publish.Response

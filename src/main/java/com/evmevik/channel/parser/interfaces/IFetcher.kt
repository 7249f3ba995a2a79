/*
 * Exposes a raw referrer and the source and campaign derived from it.
 */
package com.evmevik.channel.parser.interfaces

interface IFetcher {

    val referrer: String?

    val source: String?

    val campaign: String?

    companion object

}

/*
 * Exposes the numeric channel code for the source that an implementation reads.
 */
package com.evmevik.channel.parser.interfaces

/**
 * The code of the attribution source a parser reads, e.g. 60001 for walle.
 */
interface IWho {

    val channelCode: Int

}

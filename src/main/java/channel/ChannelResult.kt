package channel

/**
 * The name some handlers use for the bus reply.
 */
typealias ChannelResult = ResultCallback

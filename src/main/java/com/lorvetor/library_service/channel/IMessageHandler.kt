/*
 * Each implementation names itself and handles the arguments; result can be null, so handle must
 * not assume that a reply is expected.
 */
package com.lorvetor.library_service.channel

/**
 * A native handler on the library_service bus. ChannelManager routes a call from Dart whose
 * method name is handlerName to handle(); the result, when there is one, takes the single reply.
 */
interface IMessageHandler {
    val handlerName: String

    fun handle(arguments: Any, result: MessageResult?)
}

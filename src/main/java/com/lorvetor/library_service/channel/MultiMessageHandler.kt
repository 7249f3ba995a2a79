/*
 * Handles the batch method. It replies success at once, then dispatches each two-element entry
 * that has a string name and non-null arguments; other entries are skipped.
 */
package com.lorvetor.library_service.channel

class MultiMessageHandler : IMessageHandler {
    override val handlerName: String = "library_service_multi_method"

    override fun handle(arguments: Any, result: MessageResult?) {
        result?.success(null)
        if (arguments is List<*>) {
            for (item in arguments) {
                if (item is List<*> && item.size == 2 && item.first() is String && item[1] != null) {
                    ChannelManager.instance.dispatch(item.first() as String, item[1]!!)
                }
            }
        }
    }
}

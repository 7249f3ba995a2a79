/*
 * Runs a batch of handler calls sent as one list of name and value pairs.
 */
package channel

import java.io.IOException

class MultiMethodHandler : ChannelHandler {
    @Throws(IOException::class)
    override fun handle(arguments: Any, callback: ResultCallback?) {
        callback?.success(null)
        if (arguments !is List<*>) return
        // Only two-element pairs with a String name and a non-null value run; [["a",1],["b",null]]
        // runs only a.
        arguments.forEach { array -> if (array is List<*> && array.size == 2 && array.first() is String) ((array.first() as String) to array[1]).let { (name, value) -> value?.let { ChannelManager.instance.callHandler(name, it) } } }
    }

    override fun getHandlerName(): String {
        return "library_service_multi_method"
    }
}

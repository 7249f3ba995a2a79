/*
 * Converts Wire protobuf messages to and from JSON through one shared Gson that has
 * WireTypeAdapterFactory registered. decodeMessage reads with the adapter for the given message
 * class, while encodeMessage and toJson write with the adapter for the class they are handed.
 */
package wire.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.wire.Message
import com.squareup.wire.WireTypeAdapterFactory
import java.io.IOException

object WireJsonCodec {
    val gson: Gson = GsonBuilder().registerTypeAdapterFactory(WireTypeAdapterFactory()).create()

    @Throws(IOException::class)
    fun <M : Message<M, B>, B : Message.Builder<M, B>> decodeMessage(json: String, messageClass: Class<M>): M {
        val adapter = gson.getAdapter(messageClass)
        return adapter.fromJson(json)
    }

    fun <M : Message<M, B>, B : Message.Builder<M, B>> encodeMessage(message: Message<M, B>): String {
        // Uses the message's runtime class, so the adapter matches the concrete message type.
        return toJson(message, message.javaClass)
    }

    fun <T> toJson(data: T, clazz: Class<T>): String {
        val adapter = gson.getAdapter(clazz)
        return adapter.toJson(data)
    }
}

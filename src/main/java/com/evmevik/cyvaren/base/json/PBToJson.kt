/*
 * Converts Wire protobuf messages to and from JSON through one shared Gson instance whose
 * registered factory supplies adapters for Wire message types. Each conversion looks up the
 * adapter for the given class.
 */
package com.evmevik.cyvaren.base.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.wire.Message
import com.squareup.wire.WireTypeAdapterFactory
import java.io.IOException

object PBToJson {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(WireTypeAdapterFactory())
        .create()

    @Throws(IOException::class)
    fun <M : Message<M, B>, B: Message.Builder<M, B>> fromJson(json: String, messageClass:Class<M>): M {
        val adapter = gson.getAdapter(messageClass)
        return adapter.fromJson(json)
    }

    fun <M : Message<M, B>, B: Message.Builder<M, B>> toJson(message: Message<M, B>): String {
        // Passes the runtime class, so the adapter matches the concrete message type.
        return toJsonAs(message, message.javaClass)
    }

    fun <T> toJsonAs(data: T, clazz: Class<T>) : String {
        val adapter = gson.getAdapter(clazz)
        return adapter.toJson(data)
    }
}

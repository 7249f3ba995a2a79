/*
 * Gson adapter that stores a protobuf Message as a Base64 string, without line breaks, of its
 * binary encoding. It reads one back by building the target class through its no-argument
 * constructor and merging the decoded bytes into it.
 */
package com.base.paysdk.spay.remediation

import android.util.Base64
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.protobuf.Message
import java.lang.reflect.Type
import kotlin.text.Charsets

class JsonWithPbSerializer : JsonDeserializer<Message>, JsonSerializer<Message> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Message {
        // The type must be a concrete Class; a parameterized Type would make this cast throw
        // ClassCastException.
        val clazz = typeOfT as Class<*>
        val cst = clazz.getDeclaredConstructor()
        cst.isAccessible = true
        // A null element yields a default instance of the class.
        if (json == null) {
            val instance = cst.newInstance()
            return (instance as Message).toBuilder().build()
        }

        // The element must be a JSON string primitive; an object or array makes asJsonPrimitive
        // throw.
        val data = Base64.decode(json.asJsonPrimitive.asString, Base64.NO_WRAP)
        val instance = cst.newInstance() as Message
        return instance.toBuilder().mergeFrom(data).build()
    }

    override fun serialize(
        src: Message?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        if (src == null) return JsonNull.INSTANCE
        val bytes = Base64.encode(src.toByteArray(), Base64.NO_WRAP)
        // Base64 output is ASCII, so decoding it as UTF-8 leaves the text unchanged.
        return JsonPrimitive(String(bytes, Charsets.UTF_8))
    }
}

package com.squareup.wire

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * A type adapter for [AnyMessage]s that uses a message specific adapter to serialize the passed to
 * it message instance based in the available list of class, typeurl mappings. Mind that this
 * adapter only applies to [AnyMessage] and particular use case of Json serialization.
 */
internal class AnyMessageTypeAdapter(
  private val gson: Gson,
  private val typeUrlToAdapter: Map<String, ProtoAdapter<*>>,
) : TypeAdapter<AnyMessage?>() {
  /** TypeAdapter used to peek through the json structure for the @type value  */
  private val elementAdapter: TypeAdapter<JsonElement>

  init {
    elementAdapter = gson.getAdapter(JsonElement::class.java)
  }

  @Throws(IOException::class)
  override fun read(reader: JsonReader): AnyMessage? {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }

    // read in the json element to search for the @type
    val jsonElement = elementAdapter.read(reader)
    val jsonObject = jsonElement.asJsonObject
    val typeElement = jsonObject.get("@type")

    if (typeElement == null) {
      throw IOException("expected @type in ${reader.path}")
    }

    val typeUrl = typeElement.asString
    // The type URL must match a map key exactly; unknown URLs fail instead of being skipped.
    val adapter = typeUrlToAdapter[typeUrl]
      ?: throw IOException("Cannot resolve type: $typeUrl in ${reader.path}")

    @Suppress("UNCHECKED_CAST")
    val typeAdapter = gson.getAdapter(adapter.type!!.java) as TypeAdapter<Message<*, *>>
    // The message adapter parses the same object, including its @type member.
    val message = typeAdapter.fromJsonTree(jsonElement)

    return AnyMessage.pack(message!!)
  }

  @Throws(IOException::class)
  override fun write(writer: JsonWriter, value: AnyMessage?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()

    // @type is written first, and the message fields are then inlined into the same object rather
    // than nested, e.g. {"@type": url, "name": "x"}.
    writer.name("@type").value(value.typeUrl)

    val adapter = typeUrlToAdapter[value.typeUrl]
      ?: throw IOException("Cannot find type for url: ${value.typeUrl}")
    @Suppress("UNCHECKED_CAST")
    val typeAdapter = gson.getAdapter(adapter.type!!.java) as TypeAdapter<Message<*, *>>

    val rebuiltContent = value.unpack(adapter) as Message<*, *>
    val contentAsJsonElement = typeAdapter.toJsonTree(rebuiltContent)
    val contentAsJsonObject = contentAsJsonElement.asJsonObject
    for ((key, element) in contentAsJsonObject.entrySet()) {
      writer.name(key)
      elementAdapter.write(writer, element)
    }
    writer.endObject()
  }
}

// Stand-in for wire-gson-support's WireTypeAdapterFactory (not served): only the members this
// project calls. Wire enums go to the tree's EnumTypeAdapter, AnyMessage to its
// AnyMessageTypeAdapter (with no type URLs registered), and messages to MessageJsonAdapter below,
// which reads and writes the proto3 JSON form through Wire's runtime field bindings.
package com.squareup.wire

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.squareup.wire.internal.EnumJsonFormatter
import com.squareup.wire.internal.FieldOrOneOfBinding
import com.squareup.wire.internal.JsonFormatter
import com.squareup.wire.internal.JsonIntegration
import com.squareup.wire.internal.RuntimeMessageAdapter
import com.squareup.wire.internal.createRuntimeMessageAdapter
import java.lang.reflect.Type

class WireTypeAdapterFactory : TypeAdapterFactory {
  /**
   * Always empty here, and nothing can add to it. The library's factory can be given more adapters
   * through plus, so it can resolve an AnyMessage type URL; this one cannot resolve any.
   */
  private val typeUrlToAdapter: Map<String, ProtoAdapter<*>> = emptyMap()

  @Suppress("UNCHECKED_CAST")
  override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
    val rawType = type.rawType
    val adapter: TypeAdapter<*> = when {
      rawType == AnyMessage::class.java -> AnyMessageTypeAdapter(gson, typeUrlToAdapter)
      Message::class.java.isAssignableFrom(rawType) -> messageAdapter<Nothing, Nothing>(gson, rawType)
      WireEnum::class.java.isAssignableFrom(rawType) && rawType.isEnum -> enumAdapter<Nothing>(rawType)
      else -> return null
    }
    return adapter as TypeAdapter<T>
  }

  @Suppress("UNCHECKED_CAST")
  private fun <M : Message<M, B>, B : Message.Builder<M, B>> messageAdapter(
    gson: Gson,
    rawType: Class<*>,
  ): TypeAdapter<M> {
    val messageType = rawType as Class<M>
    val runtimeAdapter = createRuntimeMessageAdapter(messageType, false, messageType.classLoader)
    return MessageJsonAdapter(runtimeAdapter, GsonFieldAdapters.jsonAdapters(runtimeAdapter, gson))
  }

  @Suppress("UNCHECKED_CAST")
  private fun <E> enumAdapter(rawType: Class<*>): TypeAdapter<E> where E : Enum<E>, E : WireEnum =
    EnumTypeAdapter(EnumJsonFormatter(RuntimeEnumAdapter(rawType as Class<E>)))
}

/** Reads and writes one message as a JSON object, one member per set field, by its JSON name. */
internal class MessageJsonAdapter<M : Message<M, B>, B : Message.Builder<M, B>>(
  private val messageAdapter: RuntimeMessageAdapter<M, B>,
  private val fieldAdapters: List<TypeAdapter<Any?>>,
) : TypeAdapter<M>() {
  private val bindings: Array<FieldOrOneOfBinding<M, B>> = messageAdapter.fieldBindingsArray

  /** Both the JSON name and the declared (proto) name are accepted when reading. */
  private val nameToIndex: Map<String, Int> = HashMap<String, Int>().apply {
    messageAdapter.jsonAlternateNames.forEachIndexed { i, name -> if (name != null) put(name, i) }
    messageAdapter.jsonNames.forEachIndexed { i, name -> put(name, i) }
  }

  override fun write(out: JsonWriter, value: M?) {
    if (value == null) {
      out.nullValue()
      return
    }
    out.beginObject()
    messageAdapter.writeAllFields(value, fieldAdapters, null) { name, fieldValue, adapter ->
      out.name(name)
      adapter.write(out, fieldValue)
    }
    out.endObject()
  }

  override fun read(input: JsonReader): M? {
    if (input.peek() == JsonToken.NULL) {
      input.nextNull()
      return null
    }
    val builder = messageAdapter.newBuilder()
    input.beginObject()
    while (input.hasNext()) {
      val index = nameToIndex[input.nextName()]
      if (index == null) {
        // Unknown members are skipped.
        input.skipValue()
        continue
      }
      val fieldValue = fieldAdapters[index].read(input) ?: continue
      bindings[index].set(builder, fieldValue)
    }
    input.endObject()
    return builder.build()
  }
}

/** Gson adapters for the field shapes Wire's JSON mapping asks for. */
internal object GsonFieldAdapters : JsonIntegration<Gson, TypeAdapter<Any?>>() {
  @Suppress("UNCHECKED_CAST")
  override fun frameworkAdapter(framework: Gson, type: Type): TypeAdapter<Any?> =
    (framework.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>).nullSafe()

  override fun listAdapter(elementAdapter: TypeAdapter<Any?>): TypeAdapter<Any?> =
    ListAdapter(elementAdapter).nullSafe()

  override fun mapAdapter(
    framework: Gson,
    keyFormatter: JsonFormatter<*>,
    valueAdapter: TypeAdapter<Any?>,
  ): TypeAdapter<Any?> = MapAdapter(formatter(keyFormatter), valueAdapter).nullSafe()

  @Suppress("UNCHECKED_CAST")
  override fun structAdapter(framework: Gson): TypeAdapter<Any?> =
    (framework.getAdapter(Any::class.java) as TypeAdapter<Any?>).nullSafe()

  override fun formatterAdapter(jsonFormatter: JsonFormatter<*>): TypeAdapter<Any?> =
    FormatterAdapter(formatter(jsonFormatter)).nullSafe()

  @Suppress("UNCHECKED_CAST")
  private fun formatter(jsonFormatter: JsonFormatter<*>) = jsonFormatter as JsonFormatter<Any>

  /** A value the formatter turns into a JSON string or number. */
  private class FormatterAdapter(private val formatter: JsonFormatter<Any>) : TypeAdapter<Any?>() {
    override fun write(out: JsonWriter, value: Any?) {
      when (val json = formatter.toStringOrNumber(value!!)) {
        is Number -> out.value(json)
        else -> out.value(json.toString())
      }
    }

    override fun read(input: JsonReader): Any? = formatter.fromString(input.nextString())
  }

  private class ListAdapter(private val elementAdapter: TypeAdapter<Any?>) : TypeAdapter<Any?>() {
    override fun write(out: JsonWriter, value: Any?) {
      out.beginArray()
      for (element in value as List<*>) elementAdapter.write(out, element)
      out.endArray()
    }

    override fun read(input: JsonReader): Any? {
      val result = ArrayList<Any?>()
      input.beginArray()
      while (input.hasNext()) {
        val element = elementAdapter.read(input)
        if (element != null) result.add(element)
      }
      input.endArray()
      return result
    }
  }

  private class MapAdapter(
    private val keyFormatter: JsonFormatter<Any>,
    private val valueAdapter: TypeAdapter<Any?>,
  ) : TypeAdapter<Any?>() {
    override fun write(out: JsonWriter, value: Any?) {
      out.beginObject()
      for ((key, entry) in value as Map<*, *>) {
        out.name(keyFormatter.toStringOrNumber(key!!).toString())
        valueAdapter.write(out, entry)
      }
      out.endObject()
    }

    override fun read(input: JsonReader): Any? {
      val result = LinkedHashMap<Any, Any?>()
      input.beginObject()
      while (input.hasNext()) {
        val key = keyFormatter.fromString(input.nextName())
        val entry = valueAdapter.read(input)
        if (key != null && entry != null) result[key] = entry
      }
      input.endObject()
      return result
    }
  }
}

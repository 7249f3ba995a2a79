/*
 * Converts WireEnum constants to and from JSON through an EnumJsonFormatter. Writing emits the
 * formatter's string-or-number form, and reading maps a string token back to a constant.
 */
package com.squareup.wire

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.squareup.wire.internal.EnumJsonFormatter
import java.io.IOException

internal class EnumTypeAdapter<E>(
  private val enumJsonFormatter: EnumJsonFormatter<E>,
) : TypeAdapter<E>() where E : Enum<E>, E : WireEnum {

  override fun write(out: JsonWriter, value: E) {
    out.value(enumJsonFormatter.toStringOrNumber(value))
  }

  override fun read(input: JsonReader): E {
    // The path is captured before nextString advances the reader, so the error names where the bad
    // value sat.
    val path = input.path
    val enumString = input.nextString()
    return enumJsonFormatter.fromString(enumString) ?: throw IOException(
      "Unexpected $enumString at path $path"
    )
  }
}

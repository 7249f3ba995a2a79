/*
 * Holds a protobuf message whose only field maps strings to Toast messages, and converts it to and
 * from wire bytes through the ADAPTER in its companion. The map is encoded as repeated tag-1
 * entries by a map adapter built lazily from the string adapter and Toast.ADAPTER. Decoding merges
 * every such entry into one map. Unknown tags are kept and re-emitted, and redaction also runs
 * each Toast through its own adapter's redaction.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

import okio.ByteString

public class StartGameToast(
  user_toast_map: Map<String, Toast> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StartGameToast, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.Toast#ADAPTER",
    jsonName = "userToastMap",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  /**
   * The property holds the value returned by immutableCopyOf, not the argument itself, so
   * equality, hashing and encoding all read that result.
   */
  public val user_toast_map: Map<String, Toast> = immutableCopyOf("user_toast_map", user_toast_map)

  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartGameToast) return false
    if (unknownFields != other.unknownFields
        ) return false
      // Map equality ignores entry order, so maps with the same entries compare equal however they
      // were built.
      if (user_toast_map != other.user_toast_map
                    ) return false
      return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
        result = unknownFields.hashCode()
          result = result * 37 + user_toast_map.hashCode()
        hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
      // An empty map is left out, so an empty message prints as StartGameToast{}.
      if (user_toast_map.isNotEmpty()) result += """user_toast_map=$user_toast_map"""
      return result.joinToString(prefix = "StartGameToast{", separator = ", ", postfix = "}")
  }

  public fun copy(user_toast_map: Map<String, Toast> = this.user_toast_map, unknownFields: ByteString = this.unknownFields): StartGameToast = StartGameToast(user_toast_map, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StartGameToast> = object : ProtoAdapter<StartGameToast>(
          FieldEncoding.LENGTH_DELIMITED, 
          StartGameToast::class, 
          "type.googleapis.com/o2.net.game.StartGameToast", 
          Syntax.PROTO_3, 
          null, 
          "api/game_svc.proto"
        ) {
          // Building the map adapter is deferred until the first size, encode or decode, so
          // Toast.ADAPTER is read only then.
          private val mapAdapterLazy: Lazy<ProtoAdapter<Map<String, Toast>>> = lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Toast.ADAPTER)
      }
          
          private val mapAdapter: ProtoAdapter<Map<String, Toast>> by mapAdapterLazy
      public override fun encodedSize(value: StartGameToast): Int {
          var size = value.unknownFields.size
          // No default check is needed: the map adapter contributes one tagged entry per key, so
          // an empty map adds nothing.
          size += mapAdapter.encodedSizeWithTag(1, value.user_toast_map)
          return size
        }

      public override fun encode(writer: ProtoWriter, value: StartGameToast) {
          mapAdapter.encodeWithTag(writer, 1, value.user_toast_map)
          writer.writeBytes(value.unknownFields)
        }

      public override fun encode(writer: ReverseProtoWriter, value: StartGameToast) {
          writer.writeBytes(value.unknownFields)
                  // Written after the unknown bytes because the reverse writer prepends, so the
                  // map entries precede them in the final output.
                  mapAdapter.encodeWithTag(writer, 1, value.user_toast_map)
        }

      public override fun decode(reader: ProtoReader): StartGameToast {
          val user_toast_map_ = mutableMapOf<String, Toast>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // Each tag-1 occurrence holds one entry; putAll merges them, and a key seen twice
              // keeps the value decoded last.
              1 -> user_toast_map_.putAll(mapAdapter.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return StartGameToast(
          user_toast_map_,
          unknownFields
        )
        }

      public override fun redact(value: StartGameToast): StartGameToast = value.copy(
      user_toast_map = value.user_toast_map.redactElements(Toast.ADAPTER),
      unknownFields = ByteString.EMPTY
    )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Response message holding a single map from string keys to Lang messages, serialized as proto3
 * through the companion ADAPTER and parcelable through CREATOR. Decode collects map entries into a
 * mutable map, and the constructor then stores a read-only copy. Encode writes every entry under
 * tag 1 together with any unknown bytes kept from decoding. Equality and hashing cover the map
 * plus those unknown bytes.
 */
package com.evmevik.comm.api.platform.langs

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class GetRsp(
  langs: Map<String, Lang> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GetRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.evmevik.comm.api.platform.langs.Lang#ADAPTER",
    schemaIndex = 0,
  )
  /**
   * A read-only copy of the constructor argument, so the mutable map filled in decode cannot
   * change the message afterwards.
   */
  public val langs: Map<String, Lang> = immutableCopyOf("langs", langs)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (langs != other.langs) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // 0 marks the hash as not yet cached, so a result that is itself 0 is recomputed each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + langs.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map prints as GetRsp{}.
    if (langs.isNotEmpty()) result += """langs=$langs"""
    return result.joinToString(prefix = "GetRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    langs: Map<String, Lang> = this.langs,
    unknownFields: ByteString = this.unknownFields,
  ): GetRsp = GetRsp(langs, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRsp> = object : ProtoAdapter<GetRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRsp::class, 
      "type.googleapis.com/comm.api.platform.langs.GetRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/langs.proto"
    ) {
      private val langsAdapter by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Lang.ADAPTER)
      }

      override fun encodedSize(`value`: GetRsp): Int {
        var size = value.unknownFields.size
        // There is no default check here: an empty map adds nothing, while each entry adds its own
        // tagged key/value record.
        size += langsAdapter.encodedSizeWithTag(1, value.langs)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetRsp) {
        langsAdapter.encodeWithTag(writer, 1, value.langs)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetRsp) {
        // Unknown bytes go first because the reverse writer builds output back to front, which
        // leaves them last as in the forward encode.
        writer.writeBytes(value.unknownFields)
        langsAdapter.encodeWithTag(writer, 1, value.langs)
      }

      override fun decode(reader: ProtoReader): GetRsp {
        val langs = mutableMapOf<String, Lang>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Tag 1 repeats once per entry, and each is decoded as a one-entry map and merged, so
            // a duplicate key keeps the later Lang.
            1 -> langs.putAll(langsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRsp(
          langs = langs,
          unknownFields = unknownFields
        )
      }

      // Unlike GetReq, redaction also reaches into each Lang value through its adapter, besides
      // dropping unknown bytes.
      override fun redact(`value`: GetRsp): GetRsp = value.copy(
        langs = value.langs.redactElements(Lang.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<GetRsp> = AndroidMessage.newCreator(ADAPTER)
  }
}

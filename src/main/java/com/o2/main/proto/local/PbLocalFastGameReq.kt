/*
 * Represents one FAST_GAME request, an int action type plus a string map, as an immutable proto3
 * message serialised through ADAPTER. A zero type and an empty map add nothing to the wire, and
 * decode rebuilds them as defaults, so a message with both unset encodes to only its unknown
 * bytes. The constructor freezes params. Since newBuilder is unusable, copy is the only route to a
 * modified message.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

/**
 * FAST_GAME request: type selects the action, params carries its arguments.
 */
public class PbLocalFastGameReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val type: Int = 0,
  params: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalFastGameReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  /**
   * Copied into an immutable map when constructed, so decode's mutable map and caller maps stay
   * separate from this message.
   */
  public val params: Map<String, String> = immutableCopyOf("params", params)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kept only to satisfy the base class; it is hidden from Kotlin and throws AssertionError on any
   * call.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalFastGameReq) return false
    // Includes unknownFields, so extra unrecognised tags make otherwise equal requests unequal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A 0 in the base-class cache means not computed yet; the fields are immutable, so the cached
    // value stays correct.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + params.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    // Shows type always and params only when non-empty, as in PbLocalFastGameReq{type=0}.
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbLocalFastGameReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: Int = this.type,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalFastGameReq = PbLocalFastGameReq(type, params, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalFastGameReq> = object : ProtoAdapter<PbLocalFastGameReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalFastGameReq::class, 
      "type.googleapis.com/o2.local.PbLocalFastGameReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbLocalFastGameReq): Int {
        var size = value.unknownFields.size
        // Follows the protobuf rule that a negative int32 is sign-extended: type -1 costs a tag
        // byte plus a 10-byte varint, 11 in all, while type 1 costs 2.
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        size += paramsAdapter.encodedSizeWithTag(2, value.params)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalFastGameReq) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalFastGameReq) {
        // Unknown bytes go first, then params, then type; the reverse writer prepends, so the
        // output order matches the forward encode.
        writer.writeBytes(value.unknownFields)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbLocalFastGameReq {
        var type: Int = 0
        val params = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            // Each entry is one tag-2 record merged into the running map; for a duplicate key the
            // last value read remains.
            2 -> params.putAll(paramsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalFastGameReq(
          type = type,
          params = params,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: PbLocalFastGameReq): PbLocalFastGameReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

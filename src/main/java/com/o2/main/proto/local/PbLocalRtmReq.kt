/*
 * Carries an RTM request, made of an Int type that selects the action and a string-to-string
 * params map of arguments, as an immutable proto3 message. Its companion ADAPTER turns it into
 * bytes and back, writing type only when it is not 0 and params as one tag-2 entry per key. Java
 * callers can also start from newBuilder, set type and params in a chain and call build to get a
 * new message. Tags this type does not recognise are kept in unknownFields and written after the
 * known fields.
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
 * RTM request: type selects the action, params carries its arguments.
 */
public class PbLocalRtmReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val type: Int = 0,
  params: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalRtmReq, PbLocalRtmReq.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  /**
   * This is a read-only copy exposed to Java as a plain field; a map handed to the constructor can
   * be changed later without affecting the message.
   */
  @JvmField
  public val params: Map<String, String> = immutableCopyOf("params", params)

  /**
   * The builder is pre-filled with this message's type, params and unknown bytes, so building it
   * unchanged gives an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.type = type
    builder.params = params
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalRtmReq) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    // Map equality ignores insertion order, but the unknown fields must also match byte for byte,
    // so the same type and params decoded from streams with different extra tags are unequal.
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached 0 means the hash is not computed yet. The hash is (u*37 + type)*37 + p in wrapping
    // Int arithmetic, where u and p are the hashes of the unknown fields and of params.
    var result = super.hashCode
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
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbLocalRtmReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: Int = this.type,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalRtmReq = PbLocalRtmReq(type, params, unknownFields)

  /**
   * The builder holds plain mutable values with no checks. Nothing is validated until build passes
   * them through the constructor, which copies params.
   */
  public class Builder : Message.Builder<PbLocalRtmReq, Builder>() {
    @JvmField
    public var type: Int = 0

    @JvmField
    public var params: Map<String, String> = emptyMap()

    public fun type(type: Int): Builder {
      this.type = type
      return this
    }

    // The map reference is kept as passed, so changes made to it before build are included in the
    // result.
    public fun params(params: Map<String, String>): Builder {
      this.params = params
      return this
    }

    // The unknown field bytes collected by the builder are attached to the new message, so they
    // are re-encoded later.
    override fun build(): PbLocalRtmReq = PbLocalRtmReq(
      type = type,
      params = params,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalRtmReq> = object : ProtoAdapter<PbLocalRtmReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalRtmReq::class, 
      "type.googleapis.com/o2.local.PbLocalRtmReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      // This map adapter is built on first access and reused. Size, encode and decode all rely on
      // it, so they agree on how each entry is laid out.
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbLocalRtmReq): Int {
        var size = value.unknownFields.size
        // A type of 0 is skipped, while -1 costs 11 bytes because negative INT32 values are
        // written as 10-byte varints.
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        size += paramsAdapter.encodedSizeWithTag(2, value.params)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalRtmReq) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        writer.writeBytes(value.unknownFields)
      }

      // Writing backwards with unknown fields first, then params, then type, leaves the finished
      // bytes in the forward order.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalRtmReq) {
        writer.writeBytes(value.unknownFields)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbLocalRtmReq {
        var type: Int = 0
        val params = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            // putAll merges each decoded entry into the result, and a repeated key keeps the value
            // from its last record.
            2 -> params.putAll(paramsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalRtmReq(
          type = type,
          params = params,
          unknownFields = unknownFields
        )
      }

      // Redacting drops only the unknown bytes; type and params come back unchanged.
      override fun redact(`value`: PbLocalRtmReq): PbLocalRtmReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

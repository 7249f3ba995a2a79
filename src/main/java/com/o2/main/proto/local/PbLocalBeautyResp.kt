/*
 * Holds a response made of an integer code and a string-to-string params map, and converts it to
 * and from protobuf bytes through ADAPTER. Instances are immutable: changes go through newBuilder
 * and Builder.build, or through copy, and each path carries the unknown fields along. Decoding
 * gathers tag 1 and tag 2 records into locals and then calls the constructor. encodedSize and both
 * encode methods leave code out when it is 0, and they must agree on which fields they write.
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

public class PbLocalBeautyResp(
  code: Int = 0,
  params: Map<String, String> = mapOf(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalBeautyResp, PbLocalBeautyResp.Builder>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val code: Int = code

  @WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  public val params: Map<String, String> = immutableCopyOf("params", params)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.code = code
    builder.params = params
    // Unknown fields are passed on so that a message rebuilt from this builder still re-encodes
    // the fields this class does not read.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalBeautyResp) return false
    // Unknown fields count toward equality, so two messages with the same code and params but
    // different unread bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (params != other.params) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means it has not been computed yet, so a hash that
    // really comes out as 0 is recomputed on every call. Each field is folded in as result * 37 +
    // field hash; for example, a start of 2 with code 5 gives 2*37+5 = 79 before params are added.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + params.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=$code"""
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbLocalBeautyResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    code: Int = this.code,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalBeautyResp = PbLocalBeautyResp(code, params, unknownFields)

  public class Builder : Message.Builder<PbLocalBeautyResp, Builder>() {
    @JvmField
    public var code: Int = 0

    @JvmField
    public var params: Map<String, String> = emptyMap()

    public fun code(code: Int): Builder {
      this.code = code
      return this
    }

    public fun params(params: Map<String, String>): Builder {
      this.params = params
      return this
    }

    override fun build(): PbLocalBeautyResp = PbLocalBeautyResp(
      code = code,
      params = params,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalBeautyResp> = object :
        ProtoAdapter<PbLocalBeautyResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalBeautyResp::class, 
      "type.googleapis.com/o2.local.PbLocalBeautyResp", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_resp.proto"
    ) {
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
            val keyAdapter = ProtoAdapter.STRING
            val valueAdapter = ProtoAdapter.STRING
            ProtoAdapter.newMapAdapter(keyAdapter = keyAdapter, valueAdapter = valueAdapter)
          }

      public override fun encodedSize(`value`: PbLocalBeautyResp): Int {
        var size = value.unknownFields.size
        // This must use the same code != 0 test as both encode methods, or the computed length
        // would not match the bytes written. For code = 5, the tag and the value take one varint
        // byte each, 2 bytes in all; a negative code takes 10 value bytes.
        if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
        size += mapAdapter.encodedSizeWithTag(2, value.params)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PbLocalBeautyResp): Unit {
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
        mapAdapter.encodeWithTag(writer, 2, value.params)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PbLocalBeautyResp): Unit {
        // The reverse writer builds its output from the end, so fields are written in the opposite
        // order to the forward encode, and the bytes still come out as code, params, then unknown
        // fields.
        writer.writeBytes(value.unknownFields)
        mapAdapter.encodeWithTag(writer, 2, value.params)
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
      }

      public override fun decode(reader: ProtoReader): PbLocalBeautyResp {
        var code: Int = 0
        val params = mutableMapOf<String, String>()
        // forEachTag returns the bytes of every tag that was handled by readUnknownField, and
        // these become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.INT32.decode(reader)
            // Each map entry can arrive as its own tag 2 record, so entries are merged with
            // putAll; a key that appears twice keeps the later value.
            2 -> params.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalBeautyResp(
          code = code,
          params = params,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; code and params are kept as they are.
      public override fun redact(`value`: PbLocalBeautyResp): PbLocalBeautyResp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

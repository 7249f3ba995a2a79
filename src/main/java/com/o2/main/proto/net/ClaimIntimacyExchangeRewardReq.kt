/*
 * Holds a proto3 request with a fuid string, a 64-bit goods_id and a 32-bit level, and turns it
 * into protobuf bytes and back through the companion ADAPTER. The adapter skips any field that
 * still holds its default value (empty string or zero). So encodedSize, both encode methods and
 * decode must all agree on the same tags 1, 2 and 3. Decoding starts each field at its default and
 * overwrites it for each tag it reads. Unrecognised tags are kept in unknownFields, so they
 * survive a re-encode. Instances are immutable: copy makes changed ones, and hashCode caches its
 * result in the base class.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * The defaults match the proto3 defaults, so a new instance with no arguments encodes to nothing
 * but its unknownFields bytes.
 */
public class ClaimIntimacyExchangeRewardReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val fuid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = OMIT_IDENTITY,
    jsonName = "goodsId",
    schemaIndex = 1,
  )
  public val goods_id: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val level: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClaimIntimacyExchangeRewardReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so new values must come from the constructor or copy.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality also compares unknownFields, so two requests with the same three values but different
   * kept unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClaimIntimacyExchangeRewardReq) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    if (goods_id != other.goods_id) return false
    if (level != other.level) return false
    return true
  }

  /**
   * A zero in the base class hashCode slot means the hash has not been computed yet, so the value
   * is built once and stored. A message whose real hash is zero is recomputed on every call. Each
   * step multiplies by 37 and then adds the next field's hash.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fuid.hashCode()
      result = result * 37 + goods_id.hashCode()
      result = result * 37 + level.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // fuid is passed through sanitize before printing, while the numeric fields are printed as
    // they are.
    result += """fuid=${sanitize(fuid)}"""
    result += """goods_id=$goods_id"""
    result += """level=$level"""
    return result.joinToString(prefix = "ClaimIntimacyExchangeRewardReq{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, and that includes unknownFields.
   */
  public fun copy(
    fuid: String = this.fuid,
    goods_id: Long = this.goods_id,
    level: Int = this.level,
    unknownFields: ByteString = this.unknownFields,
  ): ClaimIntimacyExchangeRewardReq = ClaimIntimacyExchangeRewardReq(fuid, goods_id, level, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ClaimIntimacyExchangeRewardReq> = object :
        ProtoAdapter<ClaimIntimacyExchangeRewardReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClaimIntimacyExchangeRewardReq::class, 
      "type.googleapis.com/o2.net.ClaimIntimacyExchangeRewardReq", 
      PROTO_3, 
      null, 
      "api/cp_svc.proto"
    ) {
      // Must return exactly the number of bytes the encode methods write: the unknown bytes plus a
      // tag and payload for each non-default field. For example, with only level = 5 set and no
      // unknown bytes, this is 1 tag byte plus 1 varint byte, so 2.
      public override fun encodedSize(`value`: ClaimIntimacyExchangeRewardReq): Int {
        var size = value.unknownFields.size
        if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fuid)
        if (value.goods_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.goods_id)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
        return size
      }

      // Writes the fields in ascending tag order and the unknown bytes last. A field at its
      // default is left out, so goods_id = 0 produces no tag 2 at all.
      public override fun encode(writer: ProtoWriter, `value`: ClaimIntimacyExchangeRewardReq) {
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.goods_id)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer puts each write in front of the previous ones, so the steps run in the
      // opposite order to give the same byte layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ClaimIntimacyExchangeRewardReq) {
        writer.writeBytes(value.unknownFields)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.goods_id)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
      }

      // A tag that appears more than once keeps its last value, because each occurrence overwrites
      // the variable. A tag that never appears keeps its default.
      public override fun decode(reader: ProtoReader): ClaimIntimacyExchangeRewardReq {
        var fuid: String = ""
        var goods_id: Long = 0L
        var level: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fuid = ProtoAdapter.STRING.decode(reader)
            2 -> goods_id = ProtoAdapter.INT64.decode(reader)
            3 -> level = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ClaimIntimacyExchangeRewardReq(
          fuid = fuid,
          goods_id = goods_id,
          level = level,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; fuid, goods_id and level are kept.
      public override fun redact(`value`: ClaimIntimacyExchangeRewardReq): ClaimIntimacyExchangeRewardReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds a request made of a numeric recall_id and two strings, uid and operator_, and converts it
 * to and from proto3 bytes through ADAPTER. Size, both encoders and decode share one rule: a field
 * at its default (0 or the empty string) is never written, so after decoding an absent field looks
 * the same as a default one. Tags this class does not know are kept as raw unknownFields bytes,
 * written after the known fields and compared in equals and hashCode.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Immutable: every property is set once from the constructor, and the defaults are exactly what
 * decode yields when a tag is missing.
 */
public class RecallPremiumPackReq(
  recall_id: Long = 0L,
  uid: String = "",
  operator_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RecallPremiumPackReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "recallId",
    schemaIndex = 0
  )
  public val recall_id: Long = recall_id

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val uid: String = uid

  /**
   * declaredName keeps the schema name operator for tag 3, while the Kotlin property is spelled
   * operator_.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "operator",
    schemaIndex = 2
  )
  public val operator_: String = operator_

  /**
   * The way to change a value, since newBuilder below always throws.
   */
  public fun copy(
    recall_id: Long = this.recall_id,
    uid: String = this.uid,
    operator_: String = this.operator_,
    unknownFields: ByteString = this.unknownFields
  ): RecallPremiumPackReq = RecallPremiumPackReq(recall_id, uid, operator_, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RecallPremiumPackReq) return false
    if (unknownFields != other.unknownFields) return false
    if (recall_id != other.recall_id) return false
    if (uid != other.uid) return false
    if (operator_ != other.operator_) return false
    return true
  }

  /**
   * The result is cached in the base class hashCode field, where 0 means not yet computed, so a
   * message whose hash works out to 0 is recomputed on every call; each step multiplies by 37 and
   * adds the next hash in the order equals compares.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + recall_id.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + operator_.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """recall_id=$recall_id"""
    result += """uid=${sanitize(uid)}"""
    result += """operator_=${sanitize(operator_)}"""
    return result.joinToString(prefix = "RecallPremiumPackReq{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RecallPremiumPackReq> = object :
        ProtoAdapter<RecallPremiumPackReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RecallPremiumPackReq::class, 
      "type.googleapis.com/mgr.zalnerix.premiumsvc.RecallPremiumPackReq", 
      PROTO_3, 
      null, 
      "api/premium_cms_svc.proto"
    ) {
      // Must count exactly the bytes encode writes, so it skips the same defaults; e.g. recall_id
      // 5 and uid "ab" give 2 bytes for tag 1 (key and one varint byte) plus 4 for tag 2 (key,
      // length, two bytes), 6 in all before unknownFields, while a negative recall_id takes a
      // 10-byte varint, so -1 costs 11.
      override fun encodedSize(value: RecallPremiumPackReq): Int {
        var size = value.unknownFields.size
        if (value.recall_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.recall_id)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
        if (value.operator_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.operator_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RecallPremiumPackReq) {
        if (value.recall_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.recall_id)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.operator_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go back to front, unknown
      // bytes first and tag 1 last, giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: RecallPremiumPackReq) {
        writer.writeBytes(value.unknownFields)
        if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.operator_)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.recall_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.recall_id)
      }

      override fun decode(reader: ProtoReader): RecallPremiumPackReq {
        var recall_id: Long = 0L
        var uid: String = ""
        var operator_: String = ""
        // forEachTag reads to the end of the message and returns the bytes of every unrecognised
        // tag; if a known tag appears twice, the later value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> recall_id = ProtoAdapter.INT64.decode(reader)
            2 -> uid = ProtoAdapter.STRING.decode(reader)
            3 -> operator_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RecallPremiumPackReq(
          recall_id = recall_id,
          uid = uid,
          operator_ = operator_,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; no field is marked redacted, so all three are kept.
      override fun redact(value: RecallPremiumPackReq): RecallPremiumPackReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

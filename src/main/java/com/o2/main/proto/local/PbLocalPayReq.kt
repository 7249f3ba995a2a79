/*
 * Holds a payment request as an immutable proto3 message and converts it to and from protobuf
 * bytes through its companion ADAPTER. The constructor and copy build instances. The adapter's
 * encodedSize, encode and decode all walk the same tags: 1 is the action, 2 is the repeated skuIds
 * and 3 to 8 are strings. A field still at its default (the LOGIN action or an empty string) is
 * never written and decodes back as that default, so a default field and an absent one look the
 * same. Tags this type does not know are kept in unknownFields and written back after the known
 * fields.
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
 * PAY request: the action, the sku ids to query, and the order to pay (sku, order id, uid, amount,
 * currency unit and checksum).
 */
public class PbLocalPayReq(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalPayActionType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val action: PbLocalPayActionType = PbLocalPayActionType.PbLocalPayActionType_LOGIN,
  skuIds: List<String> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paySkuId",
    schemaIndex = 2,
  )
  public val pay_sku_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val orderId: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val uid: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val amount: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val unit: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  public val checkSum: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalPayReq, Nothing>(ADAPTER, unknownFields) {
  // skuIds is declared in the class body so the caller's list can pass through immutableCopyOf.
  // Because tag 2 is REPEATED, each element is written as its own tag-2 record, and an empty list
  // writes nothing.
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  // The message keeps a read-only copy, so later changes to the list given to the constructor or
  // to copy do not reach it.
  public val skuIds: List<String> = immutableCopyOf("skuIds", skuIds)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Builders are not available for this type. The call always throws AssertionError, and the
  // HIDDEN deprecation stops Kotlin code from calling it; use copy to change values.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two requests are equal only when their unknown fields and all eight values match. skuIds is
  // compared element by element in order, so the same ids in a different order make the requests
  // unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalPayReq) return false
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (skuIds != other.skuIds) return false
    if (pay_sku_id != other.pay_sku_id) return false
    if (orderId != other.orderId) return false
    if (uid != other.uid) return false
    if (amount != other.amount) return false
    if (unit != other.unit) return false
    if (checkSum != other.checkSum) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the Message base field, where 0 means it has not been computed yet. A
    // message whose hash really comes out as 0 is recomputed on every call, which gives the same
    // answer because every field is immutable.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step computes result*37 plus the next field's hash, using Int arithmetic that wraps
      // on overflow. With unknown-field hash u and action hash a, the first two steps give u*37 +
      // a, and each later field multiplies the running total by 37 again.
      result = result * 37 + action.hashCode()
      result = result * 37 + skuIds.hashCode()
      result = result * 37 + pay_sku_id.hashCode()
      result = result * 37 + orderId.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + amount.hashCode()
      result = result * 37 + unit.hashCode()
      result = result * 37 + checkSum.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    // skuIds is left out when it is empty, but every string field is printed even when empty. A
    // default request therefore shows the action followed by six entries with nothing after the
    // equals sign.
    if (skuIds.isNotEmpty()) result += """skuIds=$skuIds"""
    result += """pay_sku_id=$pay_sku_id"""
    result += """orderId=$orderId"""
    result += """uid=$uid"""
    result += """amount=$amount"""
    result += """unit=$unit"""
    result += """checkSum=$checkSum"""
    return result.joinToString(prefix = "PbLocalPayReq{", separator = ", ", postfix = "}")
  }

  // copy goes through the constructor, so the skuIds list, whether kept or replaced, is copied
  // again, and unknownFields carry over unless a new value is passed.
  public fun copy(
    action: PbLocalPayActionType = this.action,
    skuIds: List<String> = this.skuIds,
    pay_sku_id: String = this.pay_sku_id,
    orderId: String = this.orderId,
    uid: String = this.uid,
    amount: String = this.amount,
    unit: String = this.unit,
    checkSum: String = this.checkSum,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalPayReq = PbLocalPayReq(action, skuIds, pay_sku_id, orderId, uid, amount, unit, checkSum, unknownFields)

  public companion object {
    // One shared, stateless adapter serves every instance. It marks the message as
    // length-delimited when nested, uses proto3 rules and names pb_local_req.proto as its source.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalPayReq> = object : ProtoAdapter<PbLocalPayReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalPayReq::class, 
      "type.googleapis.com/o2.local.PbLocalPayReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbLocalPayReq): Int {
        var size = value.unknownFields.size
        // The total must match exactly what encode writes, because writers use it for length
        // prefixes. Skipped fields add nothing; a one-character orderId, for example, adds 3
        // bytes: one for the key, one for the length and one for the character.
        if (value.action != PbLocalPayActionType.PbLocalPayActionType_LOGIN) size += PbLocalPayActionType.ADAPTER.encodedSizeWithTag(1, value.action)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.skuIds)
        if (value.pay_sku_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.pay_sku_id)
        if (value.orderId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.orderId)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.uid)
        if (value.amount != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.amount)
        if (value.unit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.unit)
        if (value.checkSum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.checkSum)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalPayReq) {
        if (value.action != PbLocalPayActionType.PbLocalPayActionType_LOGIN) PbLocalPayActionType.ADAPTER.encodeWithTag(writer, 1, value.action)
        // The repeated adapter writes nothing for an empty list, so this line needs no guard,
        // unlike the single-value fields.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.skuIds)
        if (value.pay_sku_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pay_sku_id)
        if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.orderId)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uid)
        if (value.amount != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.amount)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unit)
        if (value.checkSum != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.checkSum)
        // Unknown fields are written last, after all known tags, so decoding and then re-encoding
        // keeps bytes this type does not understand.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards. Writing the unknown fields
      // first and then tags 8 down to 1 produces the same byte order as the forward encode: tags 1
      // to 8, then the unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalPayReq) {
        writer.writeBytes(value.unknownFields)
        if (value.checkSum != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.checkSum)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unit)
        if (value.amount != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.amount)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uid)
        if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.orderId)
        if (value.pay_sku_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pay_sku_id)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.skuIds)
        if (value.action != PbLocalPayActionType.PbLocalPayActionType_LOGIN) PbLocalPayActionType.ADAPTER.encodeWithTag(writer, 1, value.action)
      }

      override fun decode(reader: ProtoReader): PbLocalPayReq {
        // The locals start at the proto3 defaults, so any tag missing from the input yields its
        // default value.
        var action: PbLocalPayActionType = PbLocalPayActionType.PbLocalPayActionType_LOGIN
        val skuIds = mutableListOf<String>()
        var pay_sku_id: String = ""
        var orderId: String = ""
        var uid: String = ""
        var amount: String = ""
        var unit: String = ""
        var checkSum: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An action number that the enum does not know throws EnumConstantNotFoundException.
            // The catch keeps that number as a raw varint unknown field so it is re-encoded later,
            // and action keeps its earlier value, which is LOGIN unless an earlier tag 1 set it.
            1 -> try {
              action = PbLocalPayActionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Every tag-2 record appends one id in arrival order, so ids spread across the stream
            // end up merged into one list.
            2 -> skuIds.add(ProtoAdapter.STRING.decode(reader))
            // For the single-value string tags, a repeated tag overwrites the earlier value, so
            // the last occurrence wins.
            3 -> pay_sku_id = ProtoAdapter.STRING.decode(reader)
            4 -> orderId = ProtoAdapter.STRING.decode(reader)
            5 -> uid = ProtoAdapter.STRING.decode(reader)
            6 -> amount = ProtoAdapter.STRING.decode(reader)
            7 -> unit = ProtoAdapter.STRING.decode(reader)
            8 -> checkSum = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor takes its own read-only copy of the mutable skuIds list built here.
        return PbLocalPayReq(
          action = action,
          skuIds = skuIds,
          pay_sku_id = pay_sku_id,
          orderId = orderId,
          uid = uid,
          amount = amount,
          unit = unit,
          checkSum = checkSum,
          unknownFields = unknownFields
        )
      }

      // Redacting only drops unknownFields. No field is marked as redacted, so uid, amount,
      // checkSum and the other values are returned unchanged.
      override fun redact(`value`: PbLocalPayReq): PbLocalPayReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serial version for the Serializable Message base type.
    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds a response with an optional TipRebateInfo and two ordered lists of TipRebateBubble values,
 * and converts it to and from protobuf bytes through Wire. The constructor stores rebate_info as
 * given and passes both lists through immutableCopyOf, while bytes for tags other than 1 to 3 are
 * kept in unknownFields. ADAPTER's decode collects the fields tag by tag, and encodedSize and both
 * encode methods skip the same absent values, so the computed size matches the bytes written.
 * equals, hashCode and toString look at the three fields, and equals and hashCode also include
 * unknownFields.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * rebate_info is marked OMIT_IDENTITY, so null is its default and a null value writes no bytes.
 */
class GetTipRebateInfoRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.TipRebateInfo#ADAPTER",
    jsonName = "rebateInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val rebate_info: TipRebateInfo? = null,
  send_bubbles: List<TipRebateBubble> = emptyList(),
  receive_bubbles: List<TipRebateBubble> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTipRebateInfoRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.TipRebateBubble#ADAPTER",
    jsonName = "sendBubbles",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * Field 2 is repeated and has no identity value, so an empty list writes nothing and each
   * element is written under its own tag 2.
   */
  val send_bubbles: List<TipRebateBubble> = immutableCopyOf("send_bubbles", send_bubbles)

  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.TipRebateBubble#ADAPTER",
    jsonName = "receiveBubbles",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  val receive_bubbles: List<TipRebateBubble> = immutableCopyOf("receive_bubbles", receive_bubbles)

  /**
   * Calling newBuilder always throws AssertionError, so changed instances must be made with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetTipRebateInfoRsp) return false
    // Unknown fields count toward equality, so two responses with the same known fields but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (rebate_info != other.rebate_info) return false
    if (send_bubbles != other.send_bubbles) return false
    if (receive_bubbles != other.receive_bubbles) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet, so
    // a hash that really is 0 is recomputed on every call. With hashes u, r, s and c, the result
    // is ((u*37 + r)*37 + s)*37 + c, using Int wraparound, and a null rebate_info counts as 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (rebate_info?.hashCode() ?: 0)
      result = result * 37 + send_bubbles.hashCode()
      result = result * 37 + receive_bubbles.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only fields that are set or non-empty are listed, so an empty response prints as
    // GetTipRebateInfoRsp{} and one with only sent bubbles prints just send_bubbles=[...].
    if (rebate_info != null) result += """rebate_info=$rebate_info"""
    if (send_bubbles.isNotEmpty()) result += """send_bubbles=$send_bubbles"""
    if (receive_bubbles.isNotEmpty()) result += """receive_bubbles=$receive_bubbles"""
    return result.joinToString(prefix = "GetTipRebateInfoRsp{", separator = ", ", postfix = "}")
  }

  /**
   * copy builds the new instance through the constructor, so the lists passed here go through
   * immutableCopyOf again.
   */
  fun copy(
    rebate_info: TipRebateInfo? = this.rebate_info,
    send_bubbles: List<TipRebateBubble> = this.send_bubbles,
    receive_bubbles: List<TipRebateBubble> = this.receive_bubbles,
    unknownFields: ByteString = this.unknownFields
  ): GetTipRebateInfoRsp = GetTipRebateInfoRsp(rebate_info, send_bubbles, receive_bubbles,
      unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetTipRebateInfoRsp> = object :
        ProtoAdapter<GetTipRebateInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetTipRebateInfoRsp::class, 
      "type.googleapis.com/o2.net.delicious.GetTipRebateInfoRsp", 
      PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(value: GetTipRebateInfoRsp): Int {
        var size = value.unknownFields.size
        if (value.rebate_info != null) size += TipRebateInfo.ADAPTER.encodedSizeWithTag(1,
            value.rebate_info)
        // An empty list adds nothing here; otherwise each bubble adds its tag, length prefix and
        // body.
        size += TipRebateBubble.ADAPTER.asRepeated().encodedSizeWithTag(2, value.send_bubbles)
        size += TipRebateBubble.ADAPTER.asRepeated().encodedSizeWithTag(3, value.receive_bubbles)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetTipRebateInfoRsp) {
        if (value.rebate_info != null) TipRebateInfo.ADAPTER.encodeWithTag(writer, 1,
            value.rebate_info)
        TipRebateBubble.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.send_bubbles)
        TipRebateBubble.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.receive_bubbles)
        // Unknown fields are written last, so the output has the known fields in tag order
        // followed by the preserved bytes.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetTipRebateInfoRsp) {
        // ReverseProtoWriter builds the output from back to front, so these steps run in the
        // reverse order of the forward encode and produce the same byte layout.
        writer.writeBytes(value.unknownFields)
        TipRebateBubble.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.receive_bubbles)
        TipRebateBubble.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.send_bubbles)
        if (value.rebate_info != null) TipRebateInfo.ADAPTER.encodeWithTag(writer, 1,
            value.rebate_info)
      }

      override fun decode(reader: ProtoReader): GetTipRebateInfoRsp {
        var rebate_info: TipRebateInfo? = null
        val send_bubbles = mutableListOf<TipRebateBubble>()
        val receive_bubbles = mutableListOf<TipRebateBubble>()
        // forEachTag visits every field of the message and returns the bytes collected by
        // readUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later value replaces the earlier one instead of
            // merging with it.
            1 -> rebate_info = TipRebateInfo.ADAPTER.decode(reader)
            // Each tag 2 record appends one bubble, so the list keeps the order the bubbles had on
            // the wire.
            2 -> send_bubbles.add(TipRebateBubble.ADAPTER.decode(reader))
            3 -> receive_bubbles.add(TipRebateBubble.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetTipRebateInfoRsp(
          rebate_info = rebate_info,
          send_bubbles = send_bubbles,
          receive_bubbles = receive_bubbles,
          unknownFields = unknownFields
        )
      }

      // Redaction runs each nested message through its own adapter's redact, leaves a null
      // rebate_info null and drops all unknown fields.
      override fun redact(value: GetTipRebateInfoRsp): GetTipRebateInfoRsp = value.copy(
        rebate_info = value.rebate_info?.let(TipRebateInfo.ADAPTER::redact),
        send_bubbles = value.send_bubbles.redactElements(TipRebateBubble.ADAPTER),
        receive_bubbles = value.receive_bubbles.redactElements(TipRebateBubble.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

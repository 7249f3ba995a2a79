/*
 * Defines the response message returned after a subscription request, holding an order, a jump
 * target, a resubscribe flag and a string map, and encodes it as proto3 protobuf through the Wire
 * runtime. The companion ADAPTER does all serialization work. Size, forward encoding, reverse
 * encoding and decoding must agree on the same tags (1, 10, 11, 99) and the same default-skipping
 * rules. Tags it does not recognise are kept as raw bytes in unknownFields, so a decoded message
 * can be re-encoded without losing them. CREATOR makes the message Parcelable by going through the
 * same adapter.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.evmevik.pbspay.Jump
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString
import java.io.IOException

/**
 * Immutable value type whose defaults (null, false, empty map) are the proto3 identity values that
 * the adapter leaves out of the encoding.
 */
public class SubscribeRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbsubscription.SubscriptionOrder#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val order: SubscriptionOrder? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.evmevik.pbspay.Jump#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val jump: Jump? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val resubscribe: Boolean = false,
  ext: Map<String, String> = mapOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SubscribeRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3
  )
  public val ext: Map<String, String> = immutableCopyOf("ext", ext)

  /**
   * Always throws, so calling code has to build modified instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    order: SubscriptionOrder? = this.order,
    jump: Jump? = this.jump,
    resubscribe: Boolean = this.resubscribe,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): SubscribeRsp = SubscribeRsp(order, jump, resubscribe, ext, unknownFields)

  /**
   * unknownFields is part of the comparison, so two messages with identical known fields but
   * different unrecognised bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscribeRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (order != other.order) return false
    if (jump != other.jump) return false
    if (resubscribe != other.resubscribe) return false
    if (ext != other.ext) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field and treats 0 as not yet computed, so a
   * combination that really hashes to 0 is recomputed on every call; for example, resubscribe
   * contributes Boolean.hashCode, which is 1231 for true.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (order?.hashCode() ?: 0)
      result = result * 37 + (jump?.hashCode() ?: 0)
      result = result * 37 + resubscribe.hashCode()
      result = result * 37 + ext.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Leaves out a null order, a null jump and an empty ext, but always prints resubscribe, even
   * when it is false.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (order != null) result += """order=$order"""
    if (jump != null) result += """jump=$jump"""
    result += """resubscribe=$resubscribe"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "SubscribeRsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SubscribeRsp> = object : ProtoAdapter<SubscribeRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscribeRsp::class, 
      "type.googleapis.com/pbsubscription.SubscribeRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      // Built on first use and then shared by every size, encode and decode call for tag 99.
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // Has to add up exactly the bytes encode writes, including leaving out resubscribe when it
      // is false, or the length prefixes will be wrong.
      public override fun encodedSize(value: SubscribeRsp): Int {
        var size = value.unknownFields.size
        size += SubscriptionOrder.ADAPTER.encodedSizeWithTag(1, value.order)
        size += Jump.ADAPTER.encodedSizeWithTag(10, value.jump)
        if (value.resubscribe != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.resubscribe)
        size += mapAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: SubscribeRsp) {
        SubscriptionOrder.ADAPTER.encodeWithTag(writer, 1, value.order)
        Jump.ADAPTER.encodeWithTag(writer, 10, value.jump)
        if (value.resubscribe != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.resubscribe)
        mapAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: SubscribeRsp) {
        writer.writeBytes(value.unknownFields)
        mapAdapter.encodeWithTag(writer, 99, value.ext)
        if (value.resubscribe != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.resubscribe)
        Jump.ADAPTER.encodeWithTag(writer, 10, value.jump)
        SubscriptionOrder.ADAPTER.encodeWithTag(writer, 1, value.order)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): SubscribeRsp {
        var order: SubscriptionOrder? = null
        var jump: Jump? = null
        var resubscribe: Boolean = false
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> order = SubscriptionOrder.ADAPTER.decode(reader)
            10 -> jump = Jump.ADAPTER.decode(reader)
            11 -> resubscribe = ProtoAdapter.BOOL.decode(reader)
            99 -> ext.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscribeRsp(
          order = order,
          jump = jump,
          resubscribe = resubscribe,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and redacts the nested messages, but keeps resubscribe and ext
      // unchanged.
      public override fun redact(`value`: SubscribeRsp): SubscribeRsp = value.copy(
        order = value.order?.let(SubscriptionOrder.ADAPTER::redact),
        jump = value.jump?.let(Jump.ADAPTER::redact),
        ext = value.ext,
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Builds the Parcelable creator from ADAPTER, so parcelling round-trips through the protobuf
     * encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<SubscribeRsp> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}

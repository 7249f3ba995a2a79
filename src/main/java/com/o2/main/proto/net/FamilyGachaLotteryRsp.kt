/*
 * Defines an immutable proto3 response message whose single field, `bonus`, maps `Long` keys to
 * `FamilyGachaLotteryBonus` values at tag 1. The companion `ADAPTER` builds a map adapter on first
 * use and routes every size, encode and decode call for the field through it. Redaction passes
 * through to each value's own adapter. Unrecognised tags are kept in `unknownFields` and
 * re-emitted after the map entries.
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

class FamilyGachaLotteryRsp(
  bonus: Map<Long, FamilyGachaLotteryBonus> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyGachaLotteryRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#INT64",
    adapter = "com.o2.main.proto.net.FamilyGachaLotteryBonus#ADAPTER",
    schemaIndex = 0
  )
  /**
   * The constructor argument is stored through `immutableCopyOf` under the field name "bonus".
   */
  val bonus: Map<Long, FamilyGachaLotteryBonus> = immutableCopyOf("bonus", bonus)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyGachaLotteryRsp) return false
    if (unknownFields != other.unknownFields) return false
    // `Map` equality compares entries regardless of iteration order.
    if (bonus != other.bonus) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bonus.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so a response with no bonuses prints as `FamilyGachaLotteryRsp{}`.
    if (bonus.isNotEmpty()) result += """bonus=$bonus"""
    return result.joinToString(prefix = "FamilyGachaLotteryRsp{", separator = ", ", postfix = "}")
  }

  fun copy(bonus: Map<Long, FamilyGachaLotteryBonus> = this.bonus, unknownFields: ByteString =
      this.unknownFields): FamilyGachaLotteryRsp = FamilyGachaLotteryRsp(bonus, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<FamilyGachaLotteryRsp> = object :
        ProtoAdapter<FamilyGachaLotteryRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyGachaLotteryRsp::class, 
      "type.googleapis.com/o2.net.FamilyGachaLotteryRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/family_gacha_svc.proto"
    ) {
      // `lazy` means `FamilyGachaLotteryBonus.ADAPTER` is not touched when this adapter is built,
      // only on the first size, encode or decode call. Keys use `INT64` and values use the bonus
      // message adapter.
      private val bonusAdapter: ProtoAdapter<Map<Long, FamilyGachaLotteryBonus>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, FamilyGachaLotteryBonus.ADAPTER) }
  
      override fun encodedSize(`value`: FamilyGachaLotteryRsp): Int {
        var size = value.unknownFields.size
        // There is no emptiness check here because the map adapter writes one tag-1 entry record
        // per key, so an empty map contributes nothing.
        size += bonusAdapter.encodedSizeWithTag(1, value.bonus)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FamilyGachaLotteryRsp) {
        bonusAdapter.encodeWithTag(writer, 1, value.bonus)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FamilyGachaLotteryRsp) {
        // The reverse writer fills backwards, so unknown bytes written first end up after the map
        // entries, matching the forward `encode`.
        writer.writeBytes(value.unknownFields)
        bonusAdapter.encodeWithTag(writer, 1, value.bonus)
      }

      override fun decode(reader: ProtoReader): FamilyGachaLotteryRsp {
        val bonus = mutableMapOf<Long, FamilyGachaLotteryBonus>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes to a map holding one entry; `putAll` merges the records,
            // so a repeated key keeps the last value read.
            1 -> bonus.putAll(bonusAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyGachaLotteryRsp(
          bonus = bonus,
          unknownFields = unknownFields
        )
      }

      // Keys are kept, each value is redacted by `FamilyGachaLotteryBonus.ADAPTER`, and the
      // retained unknown bytes are dropped.
      override fun redact(`value`: FamilyGachaLotteryRsp): FamilyGachaLotteryRsp = value.copy(
        bonus = value.bonus.redactElements(FamilyGachaLotteryBonus.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

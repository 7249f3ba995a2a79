/*
 * Models a protobuf message with one optional nested config in field 1, plus any unrecognised
 * fields kept as raw bytes. The companion ADAPTER sizes, encodes, decodes and redacts it. Decode
 * collects unrecognised tags into unknownFields, and both encode paths write them back, so they
 * survive a round trip. equals and hashCode cover the field and those bytes alike.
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
import okio.ByteString

/**
 * 用来获取是否可以发送的一些信息
 */
class PreSendRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PremiumGoodsConfig#ADAPTER",
    schemaIndex = 0,
    jsonName = "premiumLevelConfig",
    label = WireField.Label.OMIT_IDENTITY
  )
  val premium_level_config: PremiumGoodsConfig? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PreSendRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers must build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PreSendRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (premium_level_config != other.premium_level_config) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A message
   * whose real hash is 0 is recomputed on every call. For example, with a null config the result
   * is the unknownFields hash times 37.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (premium_level_config?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null config is left out, so an empty message prints as PreSendRsp{}.
    if (premium_level_config != null) result += "premium_level_config=$premium_level_config"
    return result.joinToString(prefix = "PreSendRsp{", separator = ", ", postfix = "}")
  }

  fun copy(premium_level_config: PremiumGoodsConfig? = this.premium_level_config,
      unknownFields: ByteString = this.unknownFields): PreSendRsp = PreSendRsp(premium_level_config,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PreSendRsp> = object : ProtoAdapter<PreSendRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PreSendRsp::class, 
      "type.googleapis.com/api.zalnerix.premiumsvc.PreSendRsp", 
      Syntax.PROTO_3, 
      null,
      "api/premium_svc.proto"
    ) {
      override fun encodedSize(`value`: PreSendRsp): Int {
        var size = value.unknownFields.size
        size += PremiumGoodsConfig.ADAPTER.encodedSizeWithTag(1, value.premium_level_config)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PreSendRsp) {
        PremiumGoodsConfig.ADAPTER.encodeWithTag(writer, 1, value.premium_level_config)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end backwards, so unknown bytes go first to land after
      // field 1, matching the forward encode order.
      override fun encode(writer: ReverseProtoWriter, `value`: PreSendRsp) {
        writer.writeBytes(value.unknownFields)
        PremiumGoodsConfig.ADAPTER.encodeWithTag(writer, 1, value.premium_level_config)
      }

      override fun decode(reader: ProtoReader): PreSendRsp {
        var premium_level_config: PremiumGoodsConfig? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each later value overwrites the earlier one, so the
            // last occurrence wins.
            1 -> premium_level_config = PremiumGoodsConfig.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PreSendRsp(
          premium_level_config = premium_level_config,
          unknownFields = unknownFields
        )
      }

      // Redaction drops all unknown bytes and redacts a present config through its own adapter,
      // while a null config stays null.
      override fun redact(`value`: PreSendRsp): PreSendRsp = value.copy(
        premium_level_config = value.premium_level_config?.let(PremiumGoodsConfig.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Models a proto3 response message holding a list of Config messages, a list of strings and a
 * string, with serialization through the Wire library. The constructor stores both lists through
 * immutableCopyOf. equals, hashCode and toString read them together with any unknown fields kept
 * from decoding. The companion ADAPTER sizes, writes and reads the message, handing each nested
 * Config to Config.ADAPTER, and its redact strips unknown fields and redacts every Config element.
 */
package com.evmevik.protobuf.api.common.appconfig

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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetConfigRsp(
  configs: List<Config> = emptyList(),
  delete_keys: List<String> = emptyList(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pubPara",
    schemaIndex = 2,
  )
  val pub_para: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetConfigRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.protobuf.api.common.appconfig.Config#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Held as the result of immutableCopyOf on the constructor argument; delete_keys below follows
   * the same pattern.
   */
  val configs: List<Config> = immutableCopyOf("configs", configs)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "deleteKeys",
    schemaIndex = 1,
  )
  val delete_keys: List<String> = immutableCopyOf("delete_keys", delete_keys)

  /**
   * No builder is offered and any call fails with an AssertionError, so instances come from the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetConfigRsp) return false
    // Unknown fields take part in equality, so a message decoded with extra bytes differs from one
    // built with the same named fields.
    if (unknownFields != other.unknownFields) return false
    if (configs != other.configs) return false
    if (delete_keys != other.delete_keys) return false
    if (pub_para != other.pub_para) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a combined hash of
    // exactly 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + configs.hashCode()
      result = result * 37 + delete_keys.hashCode()
      result = result * 37 + pub_para.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out of the text; delete_keys and pub_para pass through sanitize before
    // printing.
    if (configs.isNotEmpty()) result += """configs=$configs"""
    if (delete_keys.isNotEmpty()) result += """delete_keys=${sanitize(delete_keys)}"""
    result += """pub_para=${sanitize(pub_para)}"""
    return result.joinToString(prefix = "GetConfigRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    configs: List<Config> = this.configs,
    delete_keys: List<String> = this.delete_keys,
    pub_para: String = this.pub_para,
    unknownFields: ByteString = this.unknownFields,
  ): GetConfigRsp = GetConfigRsp(configs, delete_keys, pub_para, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetConfigRsp> = object : ProtoAdapter<GetConfigRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetConfigRsp::class, 
      "type.googleapis.com/protobuf.api.common.appconfig.GetConfigRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/app-config.proto"
    ) {
      override fun encodedSize(value: GetConfigRsp): Int {
        var size = value.unknownFields.size
        // The repeated adapters write one tagged entry per element, so an empty list adds nothing;
        // a short string in delete_keys costs a tag byte, a length byte and its bytes, e.g. "ab"
        // costs 4.
        size += Config.ADAPTER.asRepeated().encodedSizeWithTag(1, value.configs)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.delete_keys)
        if (value.pub_para != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.pub_para)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetConfigRsp) {
        Config.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.configs)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.delete_keys)
        if (value.pub_para != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pub_para)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the steps run opposite to the forward encode and produce
      // tags 1, 2 and 10 followed by unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: GetConfigRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.pub_para != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pub_para)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.delete_keys)
        Config.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.configs)
      }

      override fun decode(reader: ProtoReader): GetConfigRsp {
        // Start empty or at the default so that tags absent from the input leave defaults.
        var configs = mutableListOf<Config>()
        var delete_keys = mutableListOf<String>()
        var pub_para: String = ""
        // forEachTag returns the bytes of tags routed to readUnknownField, keeping them for
        // re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence decodes one Config and each tag-2 occurrence one string,
            // appended in arrival order; for tag 10 the last occurrence wins.
            1 -> configs.add(Config.ADAPTER.decode(reader))
            2 -> delete_keys.add(ProtoAdapter.STRING.decode(reader))
            10 -> pub_para = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetConfigRsp(
          configs = configs,
          delete_keys = delete_keys,
          pub_para = pub_para,
          unknownFields = unknownFields
        )
      }

      // Besides dropping unknown fields, each Config element goes through Config.ADAPTER's
      // redaction, so that type's rules apply to every entry; delete_keys and pub_para are kept.
      override fun redact(value: GetConfigRsp): GetConfigRsp = value.copy(
        configs = value.configs.redactElements(Config.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds a proto3 response with two repeated lists of goods and rights entries, an optional user
 * status and a renewal text, and converts it to and from protobuf bytes. Instances are immutable;
 * the companion ADAPTER works out the encoded size, writes fields by tag numbers 1 to 4, rebuilds
 * an instance in decode and produces redacted copies. Tags that decode does not recognize are kept
 * in unknownFields and written again on encode, so a decode and re-encode keeps them. equals and
 * hashCode both cover unknownFields, and hashCode caches its result in the inherited hashCode
 * field.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetPassRightsPackRsp(
  goods_list: List<ShowRightsGoods> = emptyList(),
  rights_list: List<ShowRightsResource> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.RightsUserStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val status: RightsUserStatus? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "renewText",
    schemaIndex = 3,
  )
  val renew_text: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetPassRightsPackRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.ShowRightsGoods#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "goodsList",
    schemaIndex = 0,
  )
  /**
   * The list is stored through immutableCopyOf rather than as a constructor property, so the field
   * holds what that call returns, not the argument itself.
   */
  val goods_list: List<ShowRightsGoods> = immutableCopyOf("goods_list", goods_list)

  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.ShowRightsResource#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "rightsList",
    schemaIndex = 1,
  )
  val rights_list: List<ShowRightsResource> = immutableCopyOf("rights_list", rights_list)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields before the declared fields, so two messages with the same fields but
   * different unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPassRightsPackRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (goods_list != other.goods_list) return false
    if (rights_list != other.rights_list) return false
    if (status != other.status) return false
    if (renew_text != other.renew_text) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field starts at 0 and caches the hash after the first call; a hash
    // that happens to come out as 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_list.hashCode()
      result = result * 37 + rights_list.hashCode()
      // A null status adds 0, so null and absent status hash the same way.
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + renew_text.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists and a null status are left out of the text, but renew_text is always shown, even
    // when empty, after passing through sanitize.
    if (goods_list.isNotEmpty()) result += """goods_list=$goods_list"""
    if (rights_list.isNotEmpty()) result += """rights_list=$rights_list"""
    if (status != null) result += """status=$status"""
    result += """renew_text=${sanitize(renew_text)}"""
    return result.joinToString(prefix = "GetPassRightsPackRsp{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to this message's current value, so callers change only what they
   * name; redact uses this to clear unknownFields alone.
   */
  fun copy(
    goods_list: List<ShowRightsGoods> = this.goods_list,
    rights_list: List<ShowRightsResource> = this.rights_list,
    status: RightsUserStatus? = this.status,
    renew_text: String = this.renew_text,
    unknownFields: ByteString = this.unknownFields,
  ): GetPassRightsPackRsp = GetPassRightsPackRsp(goods_list, rights_list, status, renew_text,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetPassRightsPackRsp> = object : ProtoAdapter<GetPassRightsPackRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetPassRightsPackRsp::class, 
      "type.googleapis.com/o2.net.GetPassRightsPackRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      // Must equal the byte count that encode writes: an empty list adds nothing, status counts
      // only when non-null and renew_text only when non-empty. For renew_text "ab" this adds 4
      // bytes: one key byte for tag 4, one length byte and two data bytes.
      override fun encodedSize(`value`: GetPassRightsPackRsp): Int {
        var size = value.unknownFields.size
        size += ShowRightsGoods.ADAPTER.asRepeated().encodedSizeWithTag(1, value.goods_list)
        size += ShowRightsResource.ADAPTER.asRepeated().encodedSizeWithTag(2, value.rights_list)
        if (value.status != null) size += RightsUserStatus.ADAPTER.encodedSizeWithTag(3, value.status)
        if (value.renew_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.renew_text)
        return size
      }

      // Writes tags in ascending order, 1 to 4, and then the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: GetPassRightsPackRsp) {
        ShowRightsGoods.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods_list)
        ShowRightsResource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rights_list)
        if (value.status != null) RightsUserStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
        if (value.renew_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.renew_text)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in the reverse order
      // of the forward encode and produce the same byte order.
      override fun encode(writer: ReverseProtoWriter, `value`: GetPassRightsPackRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.renew_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.renew_text)
        if (value.status != null) RightsUserStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
        ShowRightsResource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rights_list)
        ShowRightsGoods.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.goods_list)
      }

      // Each tag 1 or 2 appends one element, so list order follows the input; if tag 3 or 4
      // appears more than once, the last value replaces the earlier ones.
      override fun decode(reader: ProtoReader): GetPassRightsPackRsp {
        val goods_list = mutableListOf<ShowRightsGoods>()
        val rights_list = mutableListOf<ShowRightsResource>()
        var status: RightsUserStatus? = null
        var renew_text: String = ""
        // forEachTag runs the block once per field and returns the bytes gathered by
        // readUnknownField for tags not listed below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> goods_list.add(ShowRightsGoods.ADAPTER.decode(reader))
            2 -> rights_list.add(ShowRightsResource.ADAPTER.decode(reader))
            3 -> status = RightsUserStatus.ADAPTER.decode(reader)
            4 -> renew_text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPassRightsPackRsp(
          goods_list = goods_list,
          rights_list = rights_list,
          status = status,
          renew_text = renew_text,
          unknownFields = unknownFields
        )
      }

      // Nested goods, rights and status messages are redacted through their own adapters,
      // renew_text is kept unchanged and unknown fields are dropped.
      override fun redact(`value`: GetPassRightsPackRsp): GetPassRightsPackRsp = value.copy(
        goods_list = value.goods_list.redactElements(ShowRightsGoods.ADAPTER),
        rights_list = value.rights_list.redactElements(ShowRightsResource.ADAPTER),
        status = value.status?.let(RightsUserStatus.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds a proto3 response message made of an optional Page, a repeated list of UserBagGood entries
 * and two profile entry strings, and converts it to and from the protobuf wire format. The
 * companion ADAPTER handles tags 1 to 4 in encodedSize, both encode paths and decode. It carries
 * any other tag through as unknownFields, so a decode followed by an encode keeps fields this
 * class does not model. Instances are not changed in place: copy builds a new one, and equals and
 * hashCode cover every field including unknownFields.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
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

class GetUserHonorDetailRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val page: Page? = null,
  list: List<UserBagGood> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "profileShowEnterIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val profile_show_enter_icon: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "profileShowEnterLink",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val profile_show_enter_link: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserHonorDetailRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.UserBagGood#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * The constructor argument is stored through the Wire runtime's immutableCopyOf helper, which
   * takes the label "list", rather than being kept as the caller's list.
   */
  val list: List<UserBagGood> = immutableCopyOf("list", list)

  /**
   * Calling newBuilder always throws AssertionError, so a changed message has to come from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    page: Page? = this.page,
    list: List<UserBagGood> = this.list,
    profile_show_enter_icon: String = this.profile_show_enter_icon,
    profile_show_enter_link: String = this.profile_show_enter_link,
    unknownFields: ByteString = this.unknownFields
  ): GetUserHonorDetailRsp = GetUserHonorDetailRsp(page, list, profile_show_enter_icon,
      profile_show_enter_link, unknownFields)

  /**
   * Unknown bytes take part in equality, so two messages whose declared fields are equal still
   * differ if one of them decoded extra tags.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserHonorDetailRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (list != other.list) return false
    if (profile_show_enter_icon != other.profile_show_enter_icon) return false
    if (profile_show_enter_link != other.profile_show_enter_link) return false
    return true
  }

  /**
   * The hash is cached in the base class's hashCode field, where 0 means not yet computed. Each
   * field is folded in as result * 37 + its hash, and a null page counts as 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + list.hashCode()
      result = result * 37 + profile_show_enter_icon.hashCode()
      result = result * 37 + profile_show_enter_link.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * The page and list parts are printed only when set, but both strings are always printed, each
   * passed through sanitize.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (page != null) result += """page=$page"""
    if (list.isNotEmpty()) result += """list=$list"""
    result += """profile_show_enter_icon=${sanitize(profile_show_enter_icon)}"""
    result += """profile_show_enter_link=${sanitize(profile_show_enter_link)}"""
    return result.joinToString(prefix = "GetUserHonorDetailRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserHonorDetailRsp> = object : ProtoAdapter<GetUserHonorDetailRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserHonorDetailRsp::class, 
      "type.googleapis.com/o2.net.GetUserHonorDetailRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      // This must match what encode writes: the unknown bytes plus each field that encode emits. A
      // null page or empty string adds 0 because proto3 omits default values, and an empty list
      // also adds 0.
      override fun encodedSize(value: GetUserHonorDetailRsp): Int {
        var size = value.unknownFields.size
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        size += UserBagGood.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
        if (value.profile_show_enter_icon != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.profile_show_enter_icon)
        if (value.profile_show_enter_link != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(4, value.profile_show_enter_link)
        return size
      }

      // Fields go out in ascending tag order, and the unknown bytes are appended last.
      override fun encode(writer: ProtoWriter, value: GetUserHonorDetailRsp) {
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        UserBagGood.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        if (value.profile_show_enter_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.profile_show_enter_icon)
        if (value.profile_show_enter_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.profile_show_enter_link)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards: unknown
      // bytes first, then tags 4 down to 1. The finished bytes come out in the same order as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetUserHonorDetailRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.profile_show_enter_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.profile_show_enter_link)
        if (value.profile_show_enter_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.profile_show_enter_icon)
        UserBagGood.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      // Each field starts at its proto3 default, so a missing tag leaves page null, the list empty
      // or the string empty. A repeated tag 1, 3 or 4 replaces the earlier value, while each tag 2
      // record appends one UserBagGood.
      override fun decode(reader: ProtoReader): GetUserHonorDetailRsp {
        var page: Page? = null
        val list = mutableListOf<UserBagGood>()
        var profile_show_enter_icon: String = ""
        var profile_show_enter_link: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> page = Page.ADAPTER.decode(reader)
            2 -> list.add(UserBagGood.ADAPTER.decode(reader))
            3 -> profile_show_enter_icon = ProtoAdapter.STRING.decode(reader)
            4 -> profile_show_enter_link = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserHonorDetailRsp(
          page = page,
          list = list,
          profile_show_enter_icon = profile_show_enter_icon,
          profile_show_enter_link = profile_show_enter_link,
          unknownFields = unknownFields
        )
      }

      // Page and each list element are redacted through their own adapters, and unknown bytes are
      // dropped. Both strings are kept unchanged.
      override fun redact(value: GetUserHonorDetailRsp): GetUserHonorDetailRsp = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        list = value.list.redactElements(UserBagGood.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds seven display settings for a reward helper: two bottom-button strings, a bottom-button
 * flag, a floating-button flag, floating-button link and image strings, and a floating red flag,
 * and converts them to and from protobuf bytes. The companion's ADAPTER does all encoding and
 * decoding, and the Message base class calls it. Following proto3 rules, a field equal to its
 * default ("" or false) is never written, so an absent field and a default field decode the same
 * way. Tags the decoder does not recognise are kept in unknownFields and written back out on
 * encode.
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
 * Every property defaults to "" or false, so GetRewardHelperConfigRsp() is exactly what decoding
 * an empty byte array produces.
 */
class GetRewardHelperConfigRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bottomButtonText",
    schemaIndex = 0
  )
  public val bottom_button_text: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bottomButtonLink",
    schemaIndex = 1
  )
  public val bottom_button_link: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showBottomButton",
    schemaIndex = 2
  )
  public val show_bottom_button: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showFloatingButton",
    schemaIndex = 3
  )
  public val show_floating_button: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "floatingButtonLink",
    schemaIndex = 4
  )
  public val floating_button_link: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "floatingButtonImage",
    schemaIndex = 5
  )
  public val floating_button_image: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showFloatingRed",
    schemaIndex = 6
  )
  public val show_floating_red: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRewardHelperConfigRsp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // This always throws, so instances can only be made through the constructor, copy or
  // ADAPTER.decode.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Returns a new instance in which only the named arguments change, so copy(show_floating_red =
  // true) keeps the other six fields and the unknown bytes as they are.
  public fun copy(
    bottom_button_text: String = this.bottom_button_text,
    bottom_button_link: String = this.bottom_button_link,
    show_bottom_button: Boolean = this.show_bottom_button,
    show_floating_button: Boolean = this.show_floating_button,
    floating_button_link: String = this.floating_button_link,
    floating_button_image: String = this.floating_button_image,
    show_floating_red: Boolean = this.show_floating_red,
    unknownFields: ByteString = this.unknownFields
  ): GetRewardHelperConfigRsp = GetRewardHelperConfigRsp(bottom_button_text, bottom_button_link,
      show_bottom_button, show_floating_button, floating_button_link, floating_button_image,
      show_floating_red, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRewardHelperConfigRsp) return false
    // Unknown bytes count toward equality, so two messages with equal known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (bottom_button_text != other.bottom_button_text) return false
    if (bottom_button_link != other.bottom_button_link) return false
    if (show_bottom_button != other.show_bottom_button) return false
    if (show_floating_button != other.show_floating_button) return false
    if (floating_button_link != other.floating_button_link) return false
    if (floating_button_image != other.floating_button_image) return false
    if (show_floating_red != other.show_floating_red) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero in the base-class slot means the hash has not been computed yet, so the result is
    // worked out once and cached. A message whose combined hash is really 0 is recomputed on each
    // call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, so the same
      // values in a different field order give a different result.
      result = result * 37 + bottom_button_text.hashCode()
      result = result * 37 + bottom_button_link.hashCode()
      result = result * 37 + show_bottom_button.hashCode()
      result = result * 37 + show_floating_button.hashCode()
      result = result * 37 + floating_button_link.hashCode()
      result = result * 37 + floating_button_image.hashCode()
      result = result * 37 + show_floating_red.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize before being shown. Boolean fields are printed as they
    // are, and all seven fields appear even when they hold their defaults.
    result += """bottom_button_text=${sanitize(bottom_button_text)}"""
    result += """bottom_button_link=${sanitize(bottom_button_link)}"""
    result += """show_bottom_button=$show_bottom_button"""
    result += """show_floating_button=$show_floating_button"""
    result += """floating_button_link=${sanitize(floating_button_link)}"""
    result += """floating_button_image=${sanitize(floating_button_image)}"""
    result += """show_floating_red=$show_floating_red"""
    return result.joinToString(prefix = "GetRewardHelperConfigRsp{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRewardHelperConfigRsp> = object :
        ProtoAdapter<GetRewardHelperConfigRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRewardHelperConfigRsp::class, 
      "type.googleapis.com/o2.net.GetRewardHelperConfigRsp", 
      PROTO_3, 
      null, 
      "api/reward_svc.proto"
    ) {
      // The total must equal the bytes encode writes, because writers use it to size length
      // prefixes. For example, bottom_button_text = "abc" adds 5 (one key byte, one length byte
      // and three characters), and show_bottom_button = true adds 2.
      override fun encodedSize(value: GetRewardHelperConfigRsp): Int {
        var size = value.unknownFields.size
        if (value.bottom_button_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.bottom_button_text)
        if (value.bottom_button_link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.bottom_button_link)
        if (value.show_bottom_button != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.show_bottom_button)
        if (value.show_floating_button != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.show_floating_button)
        if (value.floating_button_link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.floating_button_link)
        if (value.floating_button_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.floating_button_image)
        if (value.show_floating_red != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7,
            value.show_floating_red)
        return size
      }

      // Fields are written in ascending tag order and skipped when they equal the default. This
      // skipping matches the checks in encodedSize.
      override fun encode(writer: ProtoWriter, value: GetRewardHelperConfigRsp) {
        if (value.bottom_button_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.bottom_button_text)
        if (value.bottom_button_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.bottom_button_link)
        if (value.show_bottom_button != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.show_bottom_button)
        if (value.show_floating_button != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.show_floating_button)
        if (value.floating_button_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.floating_button_link)
        if (value.floating_button_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.floating_button_image)
        if (value.show_floating_red != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
            value.show_floating_red)
        // Unrecognised fields from an earlier decode are appended last, so data from newer senders
        // survives a decode-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the unknown bytes go first
      // and the tags go from 7 down to 1. The finished bytes then match the forward encoder's
      // order.
      override fun encode(writer: ReverseProtoWriter, value: GetRewardHelperConfigRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.show_floating_red != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
            value.show_floating_red)
        if (value.floating_button_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.floating_button_image)
        if (value.floating_button_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.floating_button_link)
        if (value.show_floating_button != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.show_floating_button)
        if (value.show_bottom_button != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.show_bottom_button)
        if (value.bottom_button_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.bottom_button_link)
        if (value.bottom_button_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.bottom_button_text)
      }

      override fun decode(reader: ProtoReader): GetRewardHelperConfigRsp {
        var bottom_button_text: String = ""
        var bottom_button_link: String = ""
        var show_bottom_button: Boolean = false
        var show_floating_button: Boolean = false
        var floating_button_link: String = ""
        var floating_button_image: String = ""
        var show_floating_red: Boolean = false
        // forEachTag reads tags until the message ends and returns the bytes collected by
        // readUnknownField. If a tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> bottom_button_text = ProtoAdapter.STRING.decode(reader)
            2 -> bottom_button_link = ProtoAdapter.STRING.decode(reader)
            3 -> show_bottom_button = ProtoAdapter.BOOL.decode(reader)
            4 -> show_floating_button = ProtoAdapter.BOOL.decode(reader)
            5 -> floating_button_link = ProtoAdapter.STRING.decode(reader)
            6 -> floating_button_image = ProtoAdapter.STRING.decode(reader)
            7 -> show_floating_red = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fields that never appeared in the input keep the defaults set above.
        return GetRewardHelperConfigRsp(
          bottom_button_text = bottom_button_text,
          bottom_button_link = bottom_button_link,
          show_bottom_button = show_bottom_button,
          show_floating_button = show_floating_button,
          floating_button_link = floating_button_link,
          floating_button_image = floating_button_image,
          show_floating_red = show_floating_red,
          unknownFields = unknownFields
        )
      }

      // No field is marked as redacted, so only the unknown bytes are removed and all seven known
      // values are kept.
      override fun redact(value: GetRewardHelperConfigRsp): GetRewardHelperConfigRsp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    /**
     * Fixed so that Java serialization does not compute a version ID from the class shape.
     */
    private const val serialVersionUID: Long = 0L
  }
}

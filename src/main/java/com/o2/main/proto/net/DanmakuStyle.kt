/*
 * Holds display style values for a scrolling barrage area, a floating area and a countdown in its
 * selected and unselected states as an immutable proto3 message, and converts it to and from
 * protobuf bytes with the Wire runtime. The companion ADAPTER is the codec for the message. Its
 * encodedSize and both encode overloads write field tags 1 to 9 plus any unknown bytes. Its decode
 * reads a ProtoReader into local variables and hands them to the constructor. Unknown tags seen
 * while decoding are kept in unknownFields and written back on encode, so a decode and re-encode
 * round trip keeps data this class has no field for.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each string parameter defaults to "", the proto3 default for a string; OMIT_IDENTITY means a
 * field holding "" is not written to the wire at all. barrage_scroll_bg_colors is a plain
 * parameter here, not a property, because the body property below stores it after converting it.
 */
class DanmakuStyle(
  barrage_scroll_bg_colors: List<String> = emptyList(),
  /**
   * 轮播弹幕区域背景图
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "barrageScrollImage",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val barrage_scroll_image: String = "",
  /**
   * 浮窗区域背景色
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "floatAreaBgColor",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val float_area_bg_color: String = "",
  /**
   * 浮窗区域背景图
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "floatAreaBgImage",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val float_area_bg_image: String = "",
  /**
   * 浮窗区域描边色
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "floatAreaBorderColor",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val float_area_border_color: String = "",
  /**
   * 倒计时已选中时的描边色
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "countdownSelectedBorderColor",
    schemaIndex = 5,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val countdown_selected_border_color: String = "",
  /**
   * 倒计时已选中时的背景色
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "countdownSelectedBgColor",
    schemaIndex = 6,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val countdown_selected_bg_color: String = "",
  /**
   * 倒计时未选中时的描边色
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "countdownUnselectedBorderColor",
    schemaIndex = 7,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val countdown_unselected_border_color: String = "",
  /**
   * 倒计时未选中时的背景色
   */
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "countdownUnselectedBgColor",
    schemaIndex = 8,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val countdown_unselected_bg_color: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DanmakuStyle, Nothing>(ADAPTER, unknownFields) {
  /**
   * 轮播弹幕区域背景色
   */
  @field:WireField(
    tag = 1,
    label = WireField.Label.REPEATED,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "barrageScrollBgColors",
    schemaIndex = 0,
  )
  // The list passes through immutableCopyOf, so the message does not keep the caller's list. This
  // matters because decode passes a MutableList it built itself. The string argument is the field
  // name Wire uses when it reports a bad list.
  val barrage_scroll_bg_colors: List<String> = immutableCopyOf("barrage_scroll_bg_colors", barrage_scroll_bg_colors)

  // Any argument left out keeps this instance's current value, and the result is a new instance
  // built through the constructor. For example, copy(float_area_bg_color = x) changes only that
  // field and keeps the same unknownFields.
  public fun copy(
    barrage_scroll_bg_colors: List<String> = this.barrage_scroll_bg_colors,
    barrage_scroll_image: String = this.barrage_scroll_image,
    float_area_bg_color: String = this.float_area_bg_color,
    float_area_bg_image: String = this.float_area_bg_image,
    float_area_border_color: String = this.float_area_border_color,
    countdown_selected_border_color: String = this.countdown_selected_border_color,
    countdown_selected_bg_color: String = this.countdown_selected_bg_color,
    countdown_unselected_border_color: String = this.countdown_unselected_border_color,
    countdown_unselected_bg_color: String = this.countdown_unselected_bg_color,
    unknownFields: ByteString = this.unknownFields,
  ): DanmakuStyle = DanmakuStyle(barrage_scroll_bg_colors, barrage_scroll_image, float_area_bg_color, float_area_bg_image, float_area_border_color, countdown_selected_border_color, countdown_selected_bg_color, countdown_unselected_border_color, countdown_unselected_bg_color, unknownFields)

  // unknownFields is compared first. Two messages with identical known fields but different
  // unrecognized bytes are therefore unequal. The list comparison checks elements in order, so the
  // same colors in a different order do not match.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DanmakuStyle) return false
    if (unknownFields != other.unknownFields) return false
    if (barrage_scroll_bg_colors != other.barrage_scroll_bg_colors) return false
    if (barrage_scroll_image != other.barrage_scroll_image) return false
    if (float_area_bg_color != other.float_area_bg_color) return false
    if (float_area_bg_image != other.float_area_bg_image) return false
    if (float_area_border_color != other.float_area_border_color) return false
    if (countdown_selected_border_color != other.countdown_selected_border_color) return false
    if (countdown_selected_bg_color != other.countdown_selected_bg_color) return false
    if (countdown_unselected_border_color != other.countdown_unselected_border_color) return false
    if (countdown_unselected_bg_color != other.countdown_unselected_bg_color) return false
    return true
  }

  // The result is cached in the hashCode field inherited from Message. A stored value of 0 means
  // not yet computed, so a message whose real hash is 0 is recomputed on every call, giving the
  // same value each time because every field is read-only. The hash starts from unknownFields and
  // folds in each field by multiplying by 37 and adding, in declaration order.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + barrage_scroll_bg_colors.hashCode()
      result = result * 37 + barrage_scroll_image.hashCode()
      result = result * 37 + float_area_bg_color.hashCode()
      result = result * 37 + float_area_bg_image.hashCode()
      result = result * 37 + float_area_border_color.hashCode()
      result = result * 37 + countdown_selected_border_color.hashCode()
      result = result * 37 + countdown_selected_bg_color.hashCode()
      result = result * 37 + countdown_unselected_border_color.hashCode()
      result = result * 37 + countdown_unselected_bg_color.hashCode()
      hashCode = result
    }
    return result
  }

  // The list is printed only when it is non-empty. Every string field is printed even when it is
  // "". unknownFields is never included, so two unequal messages can print the same text. Each
  // value passes through sanitize before being joined into DanmakuStyle{...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (barrage_scroll_bg_colors.isNotEmpty()) result += """barrage_scroll_bg_colors=${sanitize(barrage_scroll_bg_colors)}"""
    result += """barrage_scroll_image=${sanitize(barrage_scroll_image)}"""
    result += """float_area_bg_color=${sanitize(float_area_bg_color)}"""
    result += """float_area_bg_image=${sanitize(float_area_bg_image)}"""
    result += """float_area_border_color=${sanitize(float_area_border_color)}"""
    result += """countdown_selected_border_color=${sanitize(countdown_selected_border_color)}"""
    result += """countdown_selected_bg_color=${sanitize(countdown_selected_bg_color)}"""
    result += """countdown_unselected_border_color=${sanitize(countdown_unselected_border_color)}"""
    result += """countdown_unselected_bg_color=${sanitize(countdown_unselected_bg_color)}"""
    return result.joinToString(prefix = "DanmakuStyle{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // The method is hidden from Kotlin callers and throws AssertionError if it is reached, for
  // example from Java. Use copy to derive a changed instance.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DanmakuStyle> = object : ProtoAdapter<DanmakuStyle>(
      FieldEncoding.LENGTH_DELIMITED, 
      DanmakuStyle::class, 
      "type.googleapis.com/o2.net.DanmakuStyle", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The size must equal exactly what encode writes, including the skipped empty strings,
      // because writers rely on it for the length prefix when this message is nested. Example:
      // suppose barrage_scroll_image is "ab", every other field is empty and the list is empty.
      // That gives 1 key byte, plus 1 length byte, plus 2 data bytes, so the size is 4.
      override fun encodedSize(value: DanmakuStyle): Int {
        var size = value.unknownFields.size
        // The repeated field is sized element by element, one tag 1 entry per string, so an empty
        // list adds 0. This call has no guard because an empty list already writes nothing.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.barrage_scroll_bg_colors)
        // Empty strings are skipped to match OMIT_IDENTITY, so a field set to "" and a field never
        // set produce the same bytes and decode the same way.
        if (value.barrage_scroll_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.barrage_scroll_image)
        if (value.float_area_bg_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.float_area_bg_color)
        if (value.float_area_bg_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.float_area_bg_image)
        if (value.float_area_border_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.float_area_border_color)
        if (value.countdown_selected_border_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.countdown_selected_border_color)
        if (value.countdown_selected_bg_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.countdown_selected_bg_color)
        if (value.countdown_unselected_border_color != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(8, value.countdown_unselected_border_color)
        if (value.countdown_unselected_bg_color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.countdown_unselected_bg_color)
        return size
      }

      // The forward writer emits fields in ascending tag order, with the list first and the
      // preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: DanmakuStyle) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.barrage_scroll_bg_colors)
        if (value.barrage_scroll_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.barrage_scroll_image)
        if (value.float_area_bg_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.float_area_bg_color)
        if (value.float_area_bg_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.float_area_bg_image)
        if (value.float_area_border_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.float_area_border_color)
        if (value.countdown_selected_border_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.countdown_selected_border_color)
        if (value.countdown_selected_bg_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.countdown_selected_bg_color)
        if (value.countdown_unselected_border_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.countdown_unselected_border_color)
        if (value.countdown_unselected_bg_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.countdown_unselected_bg_color)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards, so the calls run in the
      // mirror order: unknownFields first, then tag 9 down to tag 1. This yields the same byte
      // layout as the forward encode. Any change to one encode order must be mirrored here.
      override fun encode(writer: ReverseProtoWriter, value: DanmakuStyle) {
        writer.writeBytes(value.unknownFields)
        if (value.countdown_unselected_bg_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.countdown_unselected_bg_color)
        if (value.countdown_unselected_border_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.countdown_unselected_border_color)
        if (value.countdown_selected_bg_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.countdown_selected_bg_color)
        if (value.countdown_selected_border_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.countdown_selected_border_color)
        if (value.float_area_border_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.float_area_border_color)
        if (value.float_area_bg_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.float_area_bg_image)
        if (value.float_area_bg_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.float_area_bg_color)
        if (value.barrage_scroll_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.barrage_scroll_image)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.barrage_scroll_bg_colors)
      }

      // Locals start at the proto3 defaults, so any tag absent from the input leaves "" or an
      // empty list. forEachTag visits each field in turn and returns the bytes collected by
      // readUnknownField.
      override fun decode(reader: ProtoReader): DanmakuStyle {
        val barrage_scroll_bg_colors = mutableListOf<String>()
        var barrage_scroll_image: String = ""
        var float_area_bg_color: String = ""
        var float_area_bg_image: String = ""
        var float_area_border_color: String = ""
        var countdown_selected_border_color: String = ""
        var countdown_selected_bg_color: String = ""
        var countdown_unselected_border_color: String = ""
        var countdown_unselected_bg_color: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 occurrence appends one element in wire order, so repeated values and
            // duplicates are all kept.
            1 -> barrage_scroll_bg_colors.add(ProtoAdapter.STRING.decode(reader))
            // A singular field is assigned on every occurrence, so if a tag appears twice, the
            // later value replaces the earlier one.
            2 -> barrage_scroll_image = ProtoAdapter.STRING.decode(reader)
            3 -> float_area_bg_color = ProtoAdapter.STRING.decode(reader)
            4 -> float_area_bg_image = ProtoAdapter.STRING.decode(reader)
            5 -> float_area_border_color = ProtoAdapter.STRING.decode(reader)
            6 -> countdown_selected_border_color = ProtoAdapter.STRING.decode(reader)
            7 -> countdown_selected_bg_color = ProtoAdapter.STRING.decode(reader)
            8 -> countdown_unselected_border_color = ProtoAdapter.STRING.decode(reader)
            9 -> countdown_unselected_bg_color = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list built above goes to the constructor, which stores it through
        // immutableCopyOf.
        return DanmakuStyle(
          barrage_scroll_bg_colors = barrage_scroll_bg_colors,
          barrage_scroll_image = barrage_scroll_image,
          float_area_bg_color = float_area_bg_color,
          float_area_bg_image = float_area_bg_image,
          float_area_border_color = float_area_border_color,
          countdown_selected_border_color = countdown_selected_border_color,
          countdown_selected_bg_color = countdown_selected_bg_color,
          countdown_unselected_border_color = countdown_unselected_border_color,
          countdown_unselected_bg_color = countdown_unselected_bg_color,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared. No field here is marked as redacted, so every color and
      // image value survives unchanged.
      override fun redact(value: DanmakuStyle): DanmakuStyle = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // The constant fixes the Java serialization version for this message type, which is
    // Serializable through Message.
    private const val serialVersionUID: Long = 0L
  }
}

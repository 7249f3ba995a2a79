/*
 * Holds one immutable proto3 message of nine drawing settings (blend mode, colour, filter quality,
 * two flags, stroke cap, join, width and style) and converts it to and from the protobuf wire
 * format with the Wire library. The companion ADAPTER does all sizing, encoding, decoding and
 * redaction, while the class itself supplies value equality, hashing, printing and copying.
 * Writing skips any field that equals its zero value, and decoding starts from those same zero
 * values, so an absent field and a zero field read back alike. Bytes of tags this class does not
 * know are kept in unknownFields and written out again.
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

import java.io.IOException

import okio.ByteString

/**
 * Each constructor parameter maps to one numbered protobuf field, and OMIT_IDENTITY means that
 * field is left out of the output when it holds 0, 0L, false or 0.0. unknownFields holds raw bytes
 * of unrecognised tags and is passed to Message together with ADAPTER.
 */
class PbRoomDrawGuessLineSet(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "blendMode",
    schemaIndex = 0
  )
  val blend_mode: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val color: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "filterQuality",
    schemaIndex = 2
  )
  val filter_quality: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "invertColors",
    schemaIndex = 3
  )
  val invert_colors: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isAntiAlias",
    schemaIndex = 4
  )
  val is_anti_alias: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "strokeCap",
    schemaIndex = 5
  )
  val stroke_cap: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "strokeJoin",
    schemaIndex = 6
  )
  val stroke_join: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "strokeWidth",
    schemaIndex = 7
  )
  val stroke_width: Double = 0.0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val style: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomDrawGuessLineSet, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so a changed instance must be made with copy; the Nothing return type marks
  // that no value is ever returned.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares the retained unknown bytes first, then each field in declaration order, and returns
  // false at the first mismatch.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessLineSet) return false
    if (unknownFields != other.unknownFields) return false
    if (blend_mode != other.blend_mode) return false
    if (color != other.color) return false
    if (filter_quality != other.filter_quality) return false
    if (invert_colors != other.invert_colors) return false
    if (is_anti_alias != other.is_anti_alias) return false
    if (stroke_cap != other.stroke_cap) return false
    if (stroke_join != other.stroke_join) return false
    if (stroke_width != other.stroke_width) return false
    if (style != other.style) return false
    return true
  }

  // The result is cached in the hashCode field inherited from Message, where 0 means not yet
  // computed, so a message whose hash works out to exactly 0 is recomputed on every call.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash; e.g. a
      // running value of 2 and blend_mode 3 give 2*37+3 = 77. Int overflow wraps silently.
      result = result * 37 + blend_mode.hashCode()
      result = result * 37 + color.hashCode()
      result = result * 37 + filter_quality.hashCode()
      result = result * 37 + invert_colors.hashCode()
      result = result * 37 + is_anti_alias.hashCode()
      result = result * 37 + stroke_cap.hashCode()
      result = result * 37 + stroke_join.hashCode()
      result = result * 37 + stroke_width.hashCode()
      result = result * 37 + style.hashCode()
      hashCode = result
    }
    return result
  }

  // Prints every field, including those at their defaults, but never the unknown bytes, e.g.
  // PbRoomDrawGuessLineSet{blend_mode=0, color=0, ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """blend_mode=$blend_mode"""
    result += """color=$color"""
    result += """filter_quality=$filter_quality"""
    result += """invert_colors=$invert_colors"""
    result += """is_anti_alias=$is_anti_alias"""
    result += """stroke_cap=$stroke_cap"""
    result += """stroke_join=$stroke_join"""
    result += """stroke_width=$stroke_width"""
    result += """style=$style"""
    return result.joinToString(prefix = "PbRoomDrawGuessLineSet{", separator = ", ", postfix = "}")
  }

  // Builds a new instance; any argument left out keeps this instance's value, including
  // unknownFields.
  fun copy(
    blend_mode: Int = this.blend_mode,
    color: Long = this.color,
    filter_quality: Int = this.filter_quality,
    invert_colors: Boolean = this.invert_colors,
    is_anti_alias: Boolean = this.is_anti_alias,
    stroke_cap: Int = this.stroke_cap,
    stroke_join: Int = this.stroke_join,
    stroke_width: Double = this.stroke_width,
    style: Int = this.style,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomDrawGuessLineSet = PbRoomDrawGuessLineSet(blend_mode, color, filter_quality, invert_colors,
      is_anti_alias, stroke_cap, stroke_join, stroke_width, style, unknownFields)

  companion object {
    // @JvmField makes ADAPTER a plain static field, so Java code can reach it without a getter.
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomDrawGuessLineSet> = object : ProtoAdapter<PbRoomDrawGuessLineSet>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomDrawGuessLineSet::class, 
      "type.googleapis.com/o2.net.PbRoomDrawGuessLineSet", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Must skip exactly the same fields as encode, or the reported size will not match the bytes
      // written; e.g. with only blend_mode = 1 set, the result is 2 (one key byte plus one varint
      // byte) plus the unknown bytes.
      override fun encodedSize(value: PbRoomDrawGuessLineSet): Int {
        var size = value.unknownFields.size
        if (value.blend_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.blend_mode)
        // A negative color is still a varint and so takes ten value bytes.
        if (value.color != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.color)
        if (value.filter_quality != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.filter_quality)
        if (value.invert_colors != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.invert_colors)
        if (value.is_anti_alias != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_anti_alias)
        if (value.stroke_cap != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.stroke_cap)
        if (value.stroke_join != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.stroke_join)
        // Double.equals is used here, which treats -0.0 as unlike 0.0, so -0.0 is counted as 9
        // bytes (one key byte plus eight fixed bytes) while 0.0 is skipped.
        if (!value.stroke_width.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.stroke_width)
        if (value.style != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.style)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: PbRoomDrawGuessLineSet) {
        // The forward writer emits fields in ascending tag order, and the retained unknown bytes
        // are appended after them.
        if (value.blend_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.blend_mode)
        if (value.color != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.color)
        if (value.filter_quality != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.filter_quality)
        if (value.invert_colors != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.invert_colors)
        if (value.is_anti_alias != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_anti_alias)
        if (value.stroke_cap != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.stroke_cap)
        if (value.stroke_join != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.stroke_join)
        if (!value.stroke_width.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.stroke_width)
        if (value.style != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.style)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: PbRoomDrawGuessLineSet) {
        // ReverseProtoWriter fills its buffer from the end, so the steps run backwards, unknown
        // bytes first and tag 1 last, to give the same byte order as the forward encoder above.
        writer.writeBytes(value.unknownFields)
        if (value.style != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.style)
        if (!value.stroke_width.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.stroke_width)
        if (value.stroke_join != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.stroke_join)
        if (value.stroke_cap != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.stroke_cap)
        if (value.is_anti_alias != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_anti_alias)
        if (value.invert_colors != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.invert_colors)
        if (value.filter_quality != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.filter_quality)
        if (value.color != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.color)
        if (value.blend_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.blend_mode)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): PbRoomDrawGuessLineSet {
        // Locals start at the proto3 defaults, so any tag missing from the input leaves its field
        // at zero or false.
        var blend_mode = 0
        var color = 0L
        var filter_quality = 0
        var invert_colors = false
        var is_anti_alias = false
        var stroke_cap = 0
        var stroke_join = 0
        var stroke_width = 0.0
        var style = 0
        // forEachTag reads fields until the message ends and returns the bytes collected by
        // readUnknownField for unmatched tags. If a known tag appears more than once, the later
        // value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> blend_mode = ProtoAdapter.INT32.decode(reader)
            2 -> color = ProtoAdapter.INT64.decode(reader)
            3 -> filter_quality = ProtoAdapter.INT32.decode(reader)
            4 -> invert_colors = ProtoAdapter.BOOL.decode(reader)
            5 -> is_anti_alias = ProtoAdapter.BOOL.decode(reader)
            6 -> stroke_cap = ProtoAdapter.INT32.decode(reader)
            7 -> stroke_join = ProtoAdapter.INT32.decode(reader)
            8 -> stroke_width = ProtoAdapter.DOUBLE.decode(reader)
            9 -> style = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each decoded local to its parameter, so reordering the constructor
        // cannot swap values.
        return PbRoomDrawGuessLineSet(
          blend_mode = blend_mode,
          color = color,
          filter_quality = filter_quality,
          invert_colors = invert_colors,
          is_anti_alias = is_anti_alias,
          stroke_cap = stroke_cap,
          stroke_join = stroke_join,
          stroke_width = stroke_width,
          style = style,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; all nine known values are kept as they are.
      override fun redact(value: PbRoomDrawGuessLineSet): PbRoomDrawGuessLineSet = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version number for Java serialization of this message class.
    private const val serialVersionUID: Long = 0L
  }
}

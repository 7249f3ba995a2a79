/*
 * A proto3 request message that carries a show flag and a height, along with the Wire ProtoAdapter
 * that sizes, encodes, decodes and redacts it. Instances are immutable, so copy, the Builder, and
 * newBuilder (which seeds a Builder from an existing instance) are the ways to get a changed
 * message. Encoding skips any field at its proto3 default of false or 0, so a default instance
 * with no unknown fields encodes to zero bytes. Decoding keeps bytes of unrecognised tags in
 * unknownFields, and every encode writes them back out.
 */
package com.o2.main.proto.local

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
 * Both fields are marked OMIT_IDENTITY, which means their default values never reach the wire, and
 * unknownFields holds the raw bytes of tags this type does not recognise.
 */
public class PbSoftKeyboardReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val show: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val height: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbSoftKeyboardReq, PbSoftKeyboardReq.Builder>(ADAPTER, unknownFields) {
  public fun copy(
    show: Boolean = this.show,
    height: Int = this.height,
    unknownFields: ByteString = this.unknownFields,
  ): PbSoftKeyboardReq = PbSoftKeyboardReq(show, height, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbSoftKeyboardReq) return false
    // Equality also compares the preserved unknown bytes, so two messages with the same show and
    // height but different unknownFields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (show != other.show) return false
    if (height != other.height) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // happens to work out to 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + show.hashCode()
      result = result * 37 + height.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are always listed, even at their defaults, so PbSoftKeyboardReq() prints as
    // PbSoftKeyboardReq{show=false, height=0}.
    result += """show=$show"""
    result += """height=$height"""
    return result.joinToString(prefix = "PbSoftKeyboardReq{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.show = show
    builder.height = height
    // Copying the unknown bytes into the builder lets build() hand them on to the new message.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public class Builder : Message.Builder<PbSoftKeyboardReq, Builder>() {
    @JvmField
    public var show: Boolean = false

    @JvmField
    public var height: Int = 0

    public fun show(show: Boolean): Builder {
      this.show = show
      return this
    }

    public fun height(height: Int): Builder {
      this.height = height
      return this
    }

    /**
     * buildUnknownFields returns whatever was added through addUnknownFields, such as the bytes
     * copied in by newBuilder.
     */
    override fun build(): PbSoftKeyboardReq = PbSoftKeyboardReq(
      show = show,
      height = height,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbSoftKeyboardReq> = object :
        ProtoAdapter<PbSoftKeyboardReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbSoftKeyboardReq::class, 
      "type.googleapis.com/o2.local.PbSoftKeyboardReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbSoftKeyboardReq): Int {
        var size = value.unknownFields.size
        // show=true adds 2 bytes, one tag byte for field 1 and one varint byte for the value,
        // while false adds nothing.
        if (value.show != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.show)
        // height=300 adds 3 bytes, one tag byte plus a 2-byte varint; a negative height takes 11
        // bytes, because int32 negatives are sign-extended to a 10-byte varint.
        if (value.height != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.height)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbSoftKeyboardReq) {
        if (value.show != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show)
        if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer from the end, so fields are written in descending tag
      // order to come out as tag 1, tag 2, then unknown bytes, the same layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbSoftKeyboardReq) {
        writer.writeBytes(value.unknownFields)
        if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height)
        if (value.show != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show)
      }

      override fun decode(reader: ProtoReader): PbSoftKeyboardReq {
        var show: Boolean = false
        var height: Int = 0
        // forEachTag reads tags until the message ends and returns the bytes captured by
        // readUnknownField; if a tag repeats, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> show = ProtoAdapter.BOOL.decode(reader)
            2 -> height = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbSoftKeyboardReq(
          show = show,
          height = height,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared, since neither show nor height is marked for redaction.
      override fun redact(`value`: PbSoftKeyboardReq): PbSoftKeyboardReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

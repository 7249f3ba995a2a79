/*
 * Defines an immutable proto3 notice that holds an optional PbUser, a moment id string and a
 * PbMomentActionType, plus the Wire adapter used to size, write, read and redact it. Each field is
 * left off the wire while it holds its default: a null user, an empty id or the NONE constant.
 * Decoding starts from those same defaults, so absent fields come back as defaults. Enum numbers
 * that PbMomentActionType does not recognise are not lost: they are kept among the unknown fields
 * and written out again on encode.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class PbMomentActionNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "otherUser",
    schemaIndex = 0,
  )
  public val other_user: PbUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "momentId",
    schemaIndex = 1,
  )
  public val moment_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbMomentActionType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val type: PbMomentActionType = PbMomentActionType.PbMomentActionType_NONE,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbMomentActionNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws. New values come from the constructor or from copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality includes unknown fields, so an unrecognised enum number kept there makes two
   * otherwise identical notices differ.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbMomentActionNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (other_user != other.other_user) return false
    if (moment_id != other.moment_id) return false
    if (type != other.type) return false
    return true
  }

  /**
   * Cached in the base class field, where 0 means not yet computed. A null user contributes 0 to
   * the mix.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (other_user?.hashCode() ?: 0)
      result = result * 37 + moment_id.hashCode()
      result = result * 37 + type.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * moment_id and type are always printed, and the user only when it is non-null.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (other_user != null) result += """other_user=$other_user"""
    result += """moment_id=${sanitize(moment_id)}"""
    result += """type=$type"""
    return result.joinToString(prefix = "PbMomentActionNotice{", separator = ", ", postfix = "}")
  }

  public fun copy(
    other_user: PbUser? = this.other_user,
    moment_id: String = this.moment_id,
    type: PbMomentActionType = this.type,
    unknownFields: ByteString = this.unknownFields,
  ): PbMomentActionNotice = PbMomentActionNotice(other_user, moment_id, type, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbMomentActionNotice> = object :
        ProtoAdapter<PbMomentActionNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbMomentActionNotice::class, 
      "type.googleapis.com/o2.net.PbMomentActionNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Each field adds its tagged size only when it differs from its default. These are the same
      // checks encode uses, so the count stays in step with the bytes written.
      public override fun encodedSize(value: PbMomentActionNotice): Int {
        var size = value.unknownFields.size
        if (value.other_user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.other_user)
        if (value.moment_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.moment_id)
        if (value.type != PbMomentActionType.PbMomentActionType_NONE) size +=
            PbMomentActionType.ADAPTER.encodedSizeWithTag(3, value.type)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: PbMomentActionNotice) {
        if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.other_user)
        if (value.moment_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.moment_id)
        if (value.type != PbMomentActionType.PbMomentActionType_NONE) PbMomentActionType.ADAPTER.encodeWithTag(writer,
            3, value.type)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in the reverse of the forward encode's order because ReverseProtoWriter fills from
      // the end, which gives the same final bytes.
      public override fun encode(writer: ReverseProtoWriter, value: PbMomentActionNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.type != PbMomentActionType.PbMomentActionType_NONE) PbMomentActionType.ADAPTER.encodeWithTag(writer,
            3, value.type)
        if (value.moment_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.moment_id)
        if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.other_user)
      }

      public override fun decode(reader: ProtoReader): PbMomentActionNotice {
        var other_user: PbUser? = null
        var moment_id: String = ""
        var type: PbMomentActionType = PbMomentActionType.PbMomentActionType_NONE
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> other_user = PbUser.ADAPTER.decode(reader)
            2 -> moment_id = ProtoAdapter.STRING.decode(reader)
            // An enum number with no matching constant makes the adapter throw. The catch keeps
            // the raw number as a tag-3 varint unknown field and leaves type at its previous
            // value. For example, number 9 decodes to type NONE with 9 stored among the unknown
            // fields. Encoding then skips type but writes the unknown field, so 9 goes out again.
            3 -> try {
              type = PbMomentActionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return PbMomentActionNotice(
          other_user = other_user,
          moment_id = moment_id,
          type = type,
          unknownFields = unknownFields
        )
      }

      // Only the nested user is redacted. moment_id and type stay as they are, and unknown fields
      // are dropped.
      public override fun redact(value: PbMomentActionNotice): PbMomentActionNotice = value.copy(
        other_user = value.other_user?.let(PbUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

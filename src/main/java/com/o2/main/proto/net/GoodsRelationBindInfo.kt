/*
 * Holds one binding record: an int status and four strings (fuid, bind_type, other_avatar,
 * other_name). It also keeps the raw bytes of any tags it does not declare, and its companion
 * ADAPTER converts it to and from the protobuf wire format. The adapter skips any field equal to
 * its default (0 or ""), so after a round trip an absent field and a default field look the same.
 * encodedSize and both encode overloads must apply the same skip rules, or the size computed
 * beforehand will not match the bytes written. Equality and hashing include the unknown bytes as
 * well as the declared fields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * The OMIT_IDENTITY label means a default value is not written. jsonName maps each snake_case
 * property to a camelCase JSON key.
 */
class GoodsRelationBindInfo(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val status: Int = 0,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val fuid: String = "",
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "bindType",
      schemaIndex = 2,
    )
    val bind_type: String = "",
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "otherAvatar",
      schemaIndex = 3,
    )
    val other_avatar: String = "",
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "otherName",
      schemaIndex = 4,
    )
    val other_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GoodsRelationBindInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported and calling this throws; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoodsRelationBindInfo) return false
    // Unknown bytes take part in equality, so two messages with the same declared values but
    // different unread tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (fuid != other.fuid) return false
    if (bind_type != other.bind_type) return false
    if (other_avatar != other.other_avatar) return false
    if (other_name != other.other_name) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means "not yet computed". A message whose hash
    // happens to be 0 is recomputed on every call. Each field is folded in as result * 37 +
    // fieldHash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + fuid.hashCode()
      result = result * 37 + bind_type.hashCode()
      result = result * 37 + other_avatar.hashCode()
      result = result * 37 + other_name.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """status=$status"""
    // String fields pass through Wire's sanitize helper before printing, while status is printed
    // as is.
    result += """fuid=${sanitize(fuid)}"""
    result += """bind_type=${sanitize(bind_type)}"""
    result += """other_avatar=${sanitize(other_avatar)}"""
    result += """other_name=${sanitize(other_name)}"""
    return result.joinToString(prefix = "GoodsRelationBindInfo{", separator = ", ", postfix = "}")
  }

  /**
   * unknownFields defaults to the current bytes, so a copy keeps any undeclared tags unless they
   * are passed explicitly.
   */
  fun copy(
    status: Int = this.status,
    fuid: String = this.fuid,
    bind_type: String = this.bind_type,
    other_avatar: String = this.other_avatar,
    other_name: String = this.other_name,
    unknownFields: ByteString = this.unknownFields,
  ): GoodsRelationBindInfo = GoodsRelationBindInfo(status, fuid, bind_type, other_avatar,
      other_name, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GoodsRelationBindInfo> = object : ProtoAdapter<GoodsRelationBindInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoodsRelationBindInfo::class, 
      "type.googleapis.com/o2.net.GoodsRelationBindInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/goods.proto"
    ) {
      // Worked example: status = 5 and fuid = "ab" give 2 bytes (tag + varint) plus 4 bytes (tag +
      // length + 2 chars), for 6 bytes plus the unknown bytes. A negative status encodes as a
      // 10-byte varint.
      override fun encodedSize(value: GoodsRelationBindInfo): Int {
        var size = value.unknownFields.size
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.status)
        if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.fuid)
        if (value.bind_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.bind_type)
        if (value.other_avatar != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(4, value.other_avatar)
        if (value.other_name != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.other_name)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GoodsRelationBindInfo) {
        // Fields are written in ascending tag order, with the preserved unknown bytes appended
        // last.
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fuid)
        if (value.bind_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bind_type)
        if (value.other_avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.other_avatar)
        if (value.other_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.other_name)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: GoodsRelationBindInfo) {
        // The reverse writer fills its buffer from the end. Writing unknown bytes first and tags
        // in descending order therefore yields the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.other_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.other_name)
        if (value.other_avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.other_avatar)
        if (value.bind_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bind_type)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fuid)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GoodsRelationBindInfo {
        // Any field that is missing from the input keeps these defaults.
        var status: Int = 0
        var fuid: String = ""
        var bind_type: String = ""
        var other_avatar: String = ""
        var other_name: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            1 -> status = ProtoAdapter.INT32.decode(reader)
            2 -> fuid = ProtoAdapter.STRING.decode(reader)
            3 -> bind_type = ProtoAdapter.STRING.decode(reader)
            4 -> other_avatar = ProtoAdapter.STRING.decode(reader)
            5 -> other_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GoodsRelationBindInfo(
          status = status,
          fuid = fuid,
          bind_type = bind_type,
          other_avatar = other_avatar,
          other_name = other_name,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; the five declared fields are copied unchanged.
      override fun redact(value: GoodsRelationBindInfo): GoodsRelationBindInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds one push notice about a follow-related change: an optional other user, a follow kind and a
 * list of uid strings, along with any unrecognised wire bytes kept in unknownFields. The companion
 * ADAPTER does all serialization. encodedSize and both encode paths skip fields still at their
 * proto3 default, so they must keep the same skip conditions. decode rebuilds a fresh immutable
 * instance from whatever tags arrive. equals, hashCode and toString all read the same three fields
 * plus unknownFields, and hashCode is cached after the first call.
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
import java.io.IOException

class PbFollowNotice(
  other_user: PbUser? = null,
  type: PbFollowType = PbFollowType.PbFollowType_NONE,
  uid_list: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbFollowNotice, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    jsonName = "otherUser",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val other_user: PbUser? = other_user

  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbFollowType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val type: PbFollowType = type

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "uidList",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * The caller's list is stored as an immutable copy, so the mutable list that decode fills cannot
   * change this message afterwards.
   */
  val uid_list: List<String> = immutableCopyOf("uid_list", uid_list)

  /**
   * Always throws; use copy to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    other_user: PbUser? = this.other_user,
    type: PbFollowType = this.type,
    uid_list: List<String> = this.uid_list,
    unknownFields: ByteString = this.unknownFields,
  ): PbFollowNotice = PbFollowNotice(other_user, type, uid_list, unknownFields)

  /**
   * unknownFields takes part in the comparison, so two notices with equal known fields but
   * different unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbFollowNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (other_user != other.other_user) return false
    if (type != other.type) return false
    if (uid_list != other.uid_list) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field is a cache where 0 means not yet computed; a result that really
    // is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (other_user?.hashCode() ?: 0)
      result = result * 37 + type.hashCode()
      result = result * 37 + uid_list.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null user and an empty uid_list are left out, but type is always printed, even when it is
    // NONE.
    if (other_user != null) result += """other_user=$other_user"""
    result += """type=$type"""
    if (uid_list.isNotEmpty()) result += """uid_list=${sanitize(uid_list)}"""
    return result.joinToString(prefix = "PbFollowNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbFollowNotice> = object :
        ProtoAdapter<PbFollowNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbFollowNotice::class, 
      "type.googleapis.com/o2.net.PbFollowNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The skip rules here must match encode exactly, because this size is what gets written as
      // the length prefix when the notice is nested.
      override fun encodedSize(`value`: PbFollowNotice): Int {
        var size = value.unknownFields.size
        if (value.other_user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.other_user)
        if (value.type != PbFollowType.PbFollowType_NONE) size += PbFollowType.ADAPTER.encodedSizeWithTag(2, value.type)
        // An empty list adds 0 bytes; otherwise each uid adds its own tag-3 key, length and bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.uid_list)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: PbFollowNotice) {
        if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.other_user)
        if (value.type != PbFollowType.PbFollowType_NONE) PbFollowType.ADAPTER.encodeWithTag(writer, 2, value.type)
        // Each string is written as its own tag-3 record, because strings cannot be packed.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.uid_list)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: PbFollowNotice) {
        // A reverse writer fills its buffer from the end, so fields go in last-to-first, leaving
        // bytes ordered tag 1, 2, 3 and then the unknown fields, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.uid_list)
        if (value.type != PbFollowType.PbFollowType_NONE) PbFollowType.ADAPTER.encodeWithTag(writer, 2, value.type)
        if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.other_user)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): PbFollowNotice {
        var other_user: PbUser? = null
        var type: PbFollowType = PbFollowType.PbFollowType_NONE
        val uid_list = mutableListOf<String>()
        // forEachTag returns the bytes of every tag passed to readUnknownField or addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later value replaces the earlier one.
            1 -> other_user = PbUser.ADAPTER.decode(reader)
            2 -> try {
              type = PbFollowType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each tag-3 record appends one string, so wire order is kept.
            3 -> uid_list.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbFollowNotice(
          other_user = other_user,
          type = type,
          uid_list = uid_list,
          unknownFields = unknownFields
        )
      }

      // Only other_user is redacted, recursively; type and uid_list pass through unchanged, and
      // unknown bytes are dropped.
      override fun redact(`value`: PbFollowNotice): PbFollowNotice = value.copy(
        other_user = value.other_user?.let(PbUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

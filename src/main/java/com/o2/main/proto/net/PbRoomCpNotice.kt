/*
 * Holds a protobuf message with an enum act, two string ids and a boolean, plus the Wire adapter
 * that sizes, writes, reads and redacts it. Instances are made by the constructor or copy, and
 * ADAPTER, handed to the Message base class, is the path between object and bytes. Each field is
 * written only when it differs from its default (PbRoomCpNoticeType_NONE, empty string, false).
 * Decode starts from those same defaults, so default values never appear on the wire. An act
 * number that PbRoomCpNoticeType does not list is kept in unknownFields and written back out on
 * encode, while act keeps the value it had so far.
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

class PbRoomCpNotice(

  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbRoomCpNoticeType#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val act: PbRoomCpNoticeType = PbRoomCpNoticeType.PbRoomCpNoticeType_NONE,

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val uid: String = "",

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "targetUid",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  val target_uid: String = "",

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "cpSuc",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY
  )
  val cp_suc: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomCpNotice, Nothing>(ADAPTER, unknownFields) {

  /**
   * Always throws; build changed instances with copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * act is compared by enum identity and uid and target_uid by string content, after
   * unknownFields.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomCpNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (act != other.act) return false
    if (uid != other.uid) return false
    if (target_uid != other.target_uid) return false
    if (cp_suc != other.cp_suc) return false
    return true
  }

  /**
   * Cached in super.hashCode after the first call, where 0 stands for not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + act.hashCode()
      // String.hashCode depends only on content, which keeps equal messages at equal hashes as
      // equals requires.
      result = result * 37 + uid.hashCode()
      result = result * 37 + target_uid.hashCode()
      result = result * 37 + cp_suc.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """act=$act"""
    // sanitize is applied to the two strings before printing; act and cp_suc print as they are,
    // and unknownFields are left out.
    result += """uid=${sanitize(uid)}"""
    result += """target_uid=${sanitize(target_uid)}"""
    result += """cp_suc=$cp_suc"""
    return result.joinToString(prefix = "PbRoomCpNotice{", separator = ", ", postfix = "}")
  }

  fun copy(
    act: PbRoomCpNoticeType = this.act,
    uid: String = this.uid,
    target_uid: String = this.target_uid,
    cp_suc: Boolean = this.cp_suc,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomCpNotice = PbRoomCpNotice(act, uid, target_uid, cp_suc, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomCpNotice> = object : ProtoAdapter<PbRoomCpNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomCpNotice::class, 
      "type.googleapis.com/o2.net.PbRoomCpNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbRoomCpNotice): Int {
        var size = value.unknownFields.size
        // act is skipped when it is NONE, its 0 value, the same test both encoders use.
        if (value.act != PbRoomCpNoticeType.PbRoomCpNoticeType_NONE) size += PbRoomCpNoticeType.ADAPTER.encodedSizeWithTag(1, value.act)
        // For example, uid "ab" adds 4 bytes: one tag byte, one length byte and two content bytes.
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
        if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.target_uid)
        // cp_suc true costs 2 bytes, the tag and the value 1; false is omitted.
        if (value.cp_suc != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.cp_suc)
        return size
      }

      // Writes tags 1 to 4 in order and then appends unknownFields, which can include an act
      // number decode could not map.
      override fun encode(writer: ProtoWriter, value: PbRoomCpNotice) {
        if (value.act != PbRoomCpNoticeType.PbRoomCpNoticeType_NONE) PbRoomCpNoticeType.ADAPTER.encodeWithTag(writer, 1, value.act)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_uid)
        if (value.cp_suc != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cp_suc)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknownFields go first and tag 1 last; the
      // resulting bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomCpNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.cp_suc != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cp_suc)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_uid)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.act != PbRoomCpNoticeType.PbRoomCpNoticeType_NONE) PbRoomCpNoticeType.ADAPTER.encodeWithTag(writer, 1, value.act)
      }

      override fun decode(reader: ProtoReader): PbRoomCpNotice {
        // Defaults mirror the constructor, so absent tags yield NONE, empty strings and false.
        var act: PbRoomCpNoticeType = PbRoomCpNoticeType.PbRoomCpNoticeType_NONE
        var uid: String = ""
        var target_uid: String = ""
        var cp_suc: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An act number with no PbRoomCpNoticeType constant throws
            // EnumConstantNotFoundException. The catch stores the raw number as a varint unknown
            // field under tag 1, and act keeps whatever value it had so far. For example, 9 on the
            // wire decodes with act NONE and 9 kept in unknownFields.
            1 -> try { 
              act = PbRoomCpNoticeType.ADAPTER.decode(reader) 
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> uid = ProtoAdapter.STRING.decode(reader)
            3 -> target_uid = ProtoAdapter.STRING.decode(reader)
            4 -> cp_suc = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomCpNotice(
          act = act,
          uid = uid,
          target_uid = target_uid,
          cp_suc = cp_suc,
          unknownFields = unknownFields
        )
      }

      // Drops unknownFields, including any act number kept there; act, uid, target_uid and cp_suc
      // are kept unchanged.
      override fun redact(value: PbRoomCpNotice): PbRoomCpNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Models one rebate record as an immutable proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. Decoding gathers each tag into locals and then calls the
 * constructor, which stores an immutable copy of the user list. Encoding skips scalars that equal
 * their defaults and fields that are null. Tags this schema does not know are kept in
 * unknownFields and written back out, so they survive a decode and re-encode. equals, hashCode and
 * toString cover the known fields, and hashCode is cached after its first computation.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * OMIT_IDENTITY means a field equal to its default (empty string, TIP_REBATE_TYPE_NONE, zero or
 * null) is not written, so a reader cannot tell an explicit default from an absent field.
 * from_users is a plain parameter so the class body can store a copy of it.
 */
class TipRebateInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rebateId",
    schemaIndex = 0
  )
  @JvmField
  val rebate_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.TipRebateType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rebateType",
    schemaIndex = 1
  )
  @JvmField
  val rebate_type: TipRebateType = TipRebateType.TIP_REBATE_TYPE_NONE,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rebateAmount",
    schemaIndex = 2
  )
  @JvmField
  val rebate_amount: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.TipRebateSide#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  @JvmField
  val send: TipRebateSide? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.TipRebateSide#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  @JvmField
  val receive: TipRebateSide? = null,
  from_users: List<PbUser> = emptyList(),
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fromUserCount",
    schemaIndex = 6
  )
  @JvmField
  val from_user_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TipRebateInfo, Nothing>(ADAPTER, unknownFields) {
  // Declared in the body so the incoming list passes through immutableCopyOf; later changes to the
  // caller's list do not show here. As a repeated tag, an empty list writes no bytes.
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "fromUsers",
    schemaIndex = 5
  )
  @JvmField
  val from_users: List<PbUser> = immutableCopyOf("from_users", from_users)

  // Always throws; derive changed instances with copy instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so copy(rebate_amount = 5L) changes only that
  // field. The list goes through the constructor again and is copied once more.
  fun copy(
    rebate_id: String = this.rebate_id,
    rebate_type: TipRebateType = this.rebate_type,
    rebate_amount: Long = this.rebate_amount,
    send: TipRebateSide? = this.send,
    receive: TipRebateSide? = this.receive,
    from_users: List<PbUser> = this.from_users,
    from_user_count: Int = this.from_user_count,
    unknownFields: ByteString = this.unknownFields
  ): TipRebateInfo = TipRebateInfo(rebate_id, rebate_type, rebate_amount, send, receive, from_users,
      from_user_count, unknownFields)

  // unknownFields take part, so two messages with identical known fields but different preserved
  // unknown bytes are unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TipRebateInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (rebate_id != other.rebate_id) return false
    if (rebate_type != other.rebate_type) return false
    if (rebate_amount != other.rebate_amount) return false
    if (send != other.send) return false
    if (receive != other.receive) return false
    if (from_users != other.from_users) return false
    if (from_user_count != other.from_user_count) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field serves as a cache, with 0 meaning not yet computed; a message
    // whose real hash is 0 is recomputed on each call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, so field order affects the result
      // and swapped values usually hash differently.
      result = result * 37 + rebate_id.hashCode()
      result = result * 37 + rebate_type.hashCode()
      result = result * 37 + rebate_amount.hashCode()
      result = result * 37 + (send?.hashCode() ?: 0)
      result = result * 37 + (receive?.hashCode() ?: 0)
      result = result * 37 + from_users.hashCode()
      result = result * 37 + from_user_count.hashCode()
      hashCode = result
    }
    return result
  }

  // rebate_id goes through sanitize. send and receive are left out when null, and from_users when
  // empty, while the other scalars always appear, e.g. rebate_amount=0 and from_user_count=0 for a
  // default instance.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rebate_id=${sanitize(rebate_id)}"""
    result += """rebate_type=$rebate_type"""
    result += """rebate_amount=$rebate_amount"""
    if (send != null) result += """send=$send"""
    if (receive != null) result += """receive=$receive"""
    if (from_users.isNotEmpty()) result += """from_users=$from_users"""
    result += """from_user_count=$from_user_count"""
    return result.joinToString(prefix = "TipRebateInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TipRebateInfo> = object : ProtoAdapter<TipRebateInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      TipRebateInfo::class, 
      "type.googleapis.com/o2.net.delicious.TipRebateInfo", 
      PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // Must apply exactly the same skip conditions as both encode methods, or the length prefix
      // written for this message when nested would not match the bytes that follow.
      override fun encodedSize(value: TipRebateInfo): Int {
        var size = value.unknownFields.size
        if (value.rebate_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rebate_id)
        if (value.rebate_type != TipRebateType.TIP_REBATE_TYPE_NONE) size += TipRebateType.ADAPTER.encodedSizeWithTag(2, value.rebate_type)
        if (value.rebate_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.rebate_amount)
        if (value.send != null) size += TipRebateSide.ADAPTER.encodedSizeWithTag(4, value.send)
        if (value.receive != null) size += TipRebateSide.ADAPTER.encodedSizeWithTag(5, value.receive)
        size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(6, value.from_users)
        if (value.from_user_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.from_user_count)
        return size
      }

      // Writes tags in ascending order from 1 to 7 and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: TipRebateInfo) {
        if (value.rebate_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rebate_id)
        if (value.rebate_type != TipRebateType.TIP_REBATE_TYPE_NONE) TipRebateType.ADAPTER.encodeWithTag(writer, 2, value.rebate_type)
        if (value.rebate_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.rebate_amount)
        if (value.send != null) TipRebateSide.ADAPTER.encodeWithTag(writer, 4, value.send)
        if (value.receive != null) TipRebateSide.ADAPTER.encodeWithTag(writer, 5, value.receive)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.from_users)
        if (value.from_user_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.from_user_count)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so steps run backwards, starting with
      // unknownFields and ending with tag 1. This gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TipRebateInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.from_user_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.from_user_count)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.from_users)
        if (value.receive != null) TipRebateSide.ADAPTER.encodeWithTag(writer, 5, value.receive)
        if (value.send != null) TipRebateSide.ADAPTER.encodeWithTag(writer, 4, value.send)
        if (value.rebate_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.rebate_amount)
        if (value.rebate_type != TipRebateType.TIP_REBATE_TYPE_NONE) TipRebateType.ADAPTER.encodeWithTag(writer, 2, value.rebate_type)
        if (value.rebate_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rebate_id)
      }

      // Locals start at the defaults, so absent tags leave defaults. A repeated scalar tag
      // overwrites earlier values, so the last one wins, while each tag 6 occurrence appends a
      // user.
      override fun decode(reader: ProtoReader): TipRebateInfo {
        var rebate_id: String = ""
        var rebate_type: TipRebateType = TipRebateType.TIP_REBATE_TYPE_NONE
        var rebate_amount: Long = 0L
        var send: TipRebateSide? = null
        var receive: TipRebateSide? = null
        val from_users = mutableListOf<PbUser>()
        var from_user_count: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rebate_id = ProtoAdapter.STRING.decode(reader)
            // An enum number that TipRebateType does not define raises this exception. The raw
            // number is then kept as an unknown varint under tag 2, so it is re-emitted on encode
            // while rebate_type stays TIP_REBATE_TYPE_NONE.
            2 -> try {
              rebate_type = TipRebateType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> rebate_amount = ProtoAdapter.INT64.decode(reader)
            4 -> send = TipRebateSide.ADAPTER.decode(reader)
            5 -> receive = TipRebateSide.ADAPTER.decode(reader)
            6 -> from_users.add(PbUser.ADAPTER.decode(reader))
            7 -> from_user_count = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list built above is handed to the constructor, which makes the immutable
        // copy the message keeps.
        return TipRebateInfo(
          rebate_id = rebate_id,
          rebate_type = rebate_type,
          rebate_amount = rebate_amount,
          send = send,
          receive = receive,
          from_users = from_users,
          from_user_count = from_user_count,
          unknownFields = unknownFields
        )
      }

      // Nested send and receive messages and each user are redacted by their own adapters, and the
      // preserved unknown bytes are dropped. rebate_id, rebate_type, rebate_amount and
      // from_user_count are kept unchanged.
      override fun redact(value: TipRebateInfo): TipRebateInfo = value.copy(
        send = value.send?.let(TipRebateSide.ADAPTER::redact),
        receive = value.receive?.let(TipRebateSide.ADAPTER::redact),
        from_users = value.from_users.redactElements(PbUser.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * A fixed version identifier for Java serialization of this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}

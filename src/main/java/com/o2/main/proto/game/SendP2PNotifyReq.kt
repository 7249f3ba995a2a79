/*
 * Holds a proto3 request carrying a sub game type, a raw byte payload, content text, a uid and a
 * channel id, and converts it to and from the wire format through the companion ADAPTER. The
 * constructor stores each field, and ADAPTER reads them to encode, to size and to redact. decode
 * rebuilds a new instance from the tags it reads. Any tag outside 1 to 5 is kept as unknownFields
 * so it survives a decode and re-encode round trip. equals, hashCode and toString all use the same
 * five fields plus unknownFields.
 */
package com.o2.main.proto.game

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

class SendP2PNotifyReq(
  sub_game_type: String = "",
  data_: ByteString = ByteString.EMPTY,
  content: String = "",
  uid: String = "",
  channel_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SendP2PNotifyReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY means an empty string here is treated as absent, so it is never written to the
   * wire and decodes back as "".
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "subGameType",
    schemaIndex = 0
  )
  val sub_game_type: String = sub_game_type

  /**
   * declaredName keeps the schema field name data, while the Kotlin property takes a trailing
   * underscore; ByteString.EMPTY is its absent value.
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    declaredName = "data",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val data_: ByteString = data_

  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val content: String = content

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val uid: String = uid

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "channelId",
    schemaIndex = 4
  )
  val channel_id: String = channel_id

  /**
   * Builds a new instance with any subset of fields replaced; redact relies on this to clear only
   * unknownFields.
   */
  fun copy(
    sub_game_type: String = this.sub_game_type,
    data_: ByteString = this.data_,
    content: String = this.content,
    uid: String = this.uid,
    channel_id: String = this.channel_id,
    unknownFields: ByteString = this.unknownFields
  ): SendP2PNotifyReq = SendP2PNotifyReq(sub_game_type, data_, content, uid, channel_id,
      unknownFields)

  /**
   * Compares unknownFields first, so two messages with equal named fields but different
   * unrecognised bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SendP2PNotifyReq) return false
    if (unknownFields != other.unknownFields) return false
    if (sub_game_type != other.sub_game_type) return false
    if (data_ != other.data_) return false
    if (content != other.content) return false
    if (uid != other.uid) return false
    if (channel_id != other.channel_id) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose real hash is 0 is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sub_game_type.hashCode()
      result = result * 37 + data_.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + channel_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings go through sanitize, while data_ is printed with ByteString's own toString;
   * unknownFields are left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sub_game_type=${sanitize(sub_game_type)}"""
    result += """data_=$data_"""
    result += """content=${sanitize(content)}"""
    result += """uid=${sanitize(uid)}"""
    result += """channel_id=${sanitize(channel_id)}"""
    return result.joinToString(prefix = "SendP2PNotifyReq{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  /**
   * Always throws AssertionError, so instances can only be changed through copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SendP2PNotifyReq> = object : ProtoAdapter<SendP2PNotifyReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      SendP2PNotifyReq::class, 
      "type.googleapis.com/pbnotify.SendP2PNotifyReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_notify.proto"
    ) {
      // Must match what encode writes: each non-empty field costs key plus length plus payload,
      // e.g. uid "ab" adds 1 key byte, 1 length byte and 2 data bytes, 4 in total.
      override fun encodedSize(value: SendP2PNotifyReq): Int {
        var size = value.unknownFields.size
        if (value.sub_game_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.sub_game_type)
        if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2,
            value.data_)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.uid)
        if (value.channel_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.channel_id)
        return size
      }

      // Writes fields in ascending tag order and appends unknownFields last, skipping every empty
      // value as OMIT_IDENTITY requires.
      override fun encode(writer: ProtoWriter, value: SendP2PNotifyReq) {
        if (value.sub_game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.sub_game_type)
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data_)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uid)
        if (value.channel_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channel_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end backwards, so the calls run in the opposite order to
      // give the same byte layout as the forward encode, with unknownFields still ending up last.
      override fun encode(writer: ReverseProtoWriter, value: SendP2PNotifyReq) {
        writer.writeBytes(value.unknownFields)
        if (value.channel_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channel_id)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uid)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content)
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data_)
        if (value.sub_game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.sub_game_type)
      }

      // Locals start at the proto3 defaults, so any tag missing from the input leaves that field
      // empty.
      override fun decode(reader: ProtoReader): SendP2PNotifyReq {
        var sub_game_type: String = ""
        var data: ByteString = ByteString.EMPTY
        var content: String = ""
        var uid: String = ""
        var channel_id: String = ""
        // forEachTag gathers whatever readUnknownField consumes and returns it as the
        // unknownFields bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            1 -> sub_game_type = ProtoAdapter.STRING.decode(reader)
            2 -> data = ProtoAdapter.BYTES.decode(reader)
            3 -> content = ProtoAdapter.STRING.decode(reader)
            4 -> uid = ProtoAdapter.STRING.decode(reader)
            5 -> channel_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SendP2PNotifyReq(
          sub_game_type = sub_game_type,
          data_ = data,
          content = content,
          uid = uid,
          channel_id = channel_id,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so only the unrecognised bytes are dropped and all five named
      // fields are kept.
      override fun redact(value: SendP2PNotifyReq): SendP2PNotifyReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Defines an immutable proto3 chat-room notice and the Wire ProtoAdapter that sizes, encodes,
 * decodes and redacts it. Decoding collects each tag into local variables and collections, then
 * passes them to the constructor, which stores the maps and list through immutableCopyOf. Both
 * encoders skip scalar and single-message fields left at their defaults, so a default value and a
 * missing field decode to the same thing. The ReverseProtoWriter path writes the same fields in
 * reverse tag order, unknown bytes first, so that the finished output comes out in ascending
 * order. hashCode caches its result in the base Message field.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbRoomChatMsgNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val user: PbRoomUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val message: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "atName",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val at_name: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "atUid",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val at_uid: String = "",
  message_i18n: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.PbChatImage#ADAPTER",
    schemaIndex = 5,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val image: PbChatImage? = null,
  message_rich_i18n: Map<String, String> = emptyMap(),
  format: List<PbRichFormat> = emptyList(),
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "miniVerc",
    schemaIndex = 8,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val mini_verc: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.o2.main.proto.net.PbRichFormat#ADAPTER",
    jsonName = "normalFormat",
    schemaIndex = 9,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val normal_format: PbRichFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomChatMsgNotice, Nothing>(
  ADAPTER,
  unknownFields
) {
  // This map field has no OMIT_IDENTITY label, so it is written entry by entry rather than skipped
  // by a default check.
  @field:WireField(
    tag = 5,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "messageI18n",
    schemaIndex = 4,
  )
  // The property is built through immutableCopyOf rather than storing the argument, so it is
  // read-only even though decode passes in a mutable map. The string argument only names the
  // field.
  val message_i18n: Map<String, String> = immutableCopyOf("message_i18n", message_i18n)

  @field:WireField(
    tag = 7,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "messageRichI18n",
    schemaIndex = 6,
  )
  val message_rich_i18n: Map<String, String> = immutableCopyOf("message_rich_i18n",
      message_rich_i18n)

  // Tag 8 is repeated: decode appends one element per occurrence, keeping wire order.
  @field:WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.PbRichFormat#ADAPTER",
    schemaIndex = 7,
    label = WireField.Label.REPEATED,
  )
  val format: List<PbRichFormat> = immutableCopyOf("format", format)

  // Builders are not available in this build, so this always throws. Use copy to derive a changed
  // message instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Unknown bytes take part in equality, so two notices with equal known fields but different
  // unrecognised tags are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomChatMsgNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (message != other.message) return false
    if (at_name != other.at_name) return false
    if (at_uid != other.at_uid) return false
    if (message_i18n != other.message_i18n) return false
    if (image != other.image) return false
    if (message_rich_i18n != other.message_rich_i18n) return false
    if (format != other.format) return false
    if (mini_verc != other.mini_verc) return false
    if (normal_format != other.normal_format) return false
    return true
  }

  // The value is cached in the base class, and 0 means "not yet computed". A notice whose hash
  // really works out to 0 is recomputed on every call. Each step folds one more field in as result
  // * 37 + fieldHash, in declaration order.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + message.hashCode()
      result = result * 37 + at_name.hashCode()
      result = result * 37 + at_uid.hashCode()
      result = result * 37 + message_i18n.hashCode()
      result = result * 37 + (image?.hashCode() ?: 0)
      result = result * 37 + message_rich_i18n.hashCode()
      result = result * 37 + format.hashCode()
      result = result * 37 + mini_verc.hashCode()
      result = result * 37 + (normal_format?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // The three strings and mini_verc are printed even at their defaults, and the strings pass
  // through sanitize. Null message fields and empty maps or lists are left out.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user != null) result += """user=$user"""
    result += """message=${sanitize(message)}"""
    result += """at_name=${sanitize(at_name)}"""
    result += """at_uid=${sanitize(at_uid)}"""
    if (message_i18n.isNotEmpty()) result += """message_i18n=$message_i18n"""
    if (image != null) result += """image=$image"""
    if (message_rich_i18n.isNotEmpty()) result += """message_rich_i18n=$message_rich_i18n"""
    if (format.isNotEmpty()) result += """format=$format"""
    result += """mini_verc=$mini_verc"""
    if (normal_format != null) result += """normal_format=$normal_format"""
    return result.joinToString(prefix = "PbRoomChatMsgNotice{", separator = ", ", postfix = "}")
  }

  // Every argument defaults to the current value. The result goes back through the constructor, so
  // maps and lists passed here are stored through immutableCopyOf again.
  fun copy(
    user: PbRoomUser? = this.user,
    message: String = this.message,
    at_name: String = this.at_name,
    at_uid: String = this.at_uid,
    message_i18n: Map<String, String> = this.message_i18n,
    image: PbChatImage? = this.image,
    message_rich_i18n: Map<String, String> = this.message_rich_i18n,
    format: List<PbRichFormat> = this.format,
    mini_verc: Int = this.mini_verc,
    normal_format: PbRichFormat? = this.normal_format,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomChatMsgNotice = PbRoomChatMsgNotice(user, message, at_name, at_uid, message_i18n, image,
      message_rich_i18n, format, mini_verc, normal_format, unknownFields)

  companion object {
    // Encodes as a length-delimited proto3 message of the given type URL, declared in
    // api/pb_push.proto.
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomChatMsgNotice> = object :
        ProtoAdapter<PbRoomChatMsgNotice>(
          FieldEncoding.LENGTH_DELIMITED, 
          PbRoomChatMsgNotice::class, 
          "type.googleapis.com/o2.net.PbRoomChatMsgNotice", 
          Syntax.PROTO_3, 
          null, 
          "api/pb_push.proto"
        ) {

        // Both string-to-string map adapters are created on first use and then reused.
        private val messageI18nAdapterLazy =
            lazy { createMessageI18nAdapter() }

        private val messageRichI18nAdapterLazy =
            lazy { createMessageRichI18nAdapter() }

        private fun createMessageI18nAdapter(): ProtoAdapter<Map<String, String>> =
          newMapAdapter(STRING, STRING)

        private fun createMessageRichI18nAdapter():
            ProtoAdapter<Map<String, String>> = newMapAdapter(STRING, STRING)

        // This must agree field for field with both encode methods, since the size is used when
        // this message is framed with a length prefix. For example, mini_verc = 5 adds 2 bytes (a
        // one-byte tag-9 key and a one-byte varint), while 0 adds nothing. A negative value takes
        // a 10-byte varint, as int32 does in protobuf.
        override fun encodedSize(`value`: PbRoomChatMsgNotice): Int {
          var size = value.unknownFields.size
          if (value.user != null) size += PbRoomUser.ADAPTER.encodedSizeWithTag(1,
              value.user)
          // Empty strings are the proto3 default and are not written, matching encode.
          if (value.message != "") size += STRING.encodedSizeWithTag(2, value.message)
          if (value.at_name != "") size += STRING.encodedSizeWithTag(3, value.at_name)
          if (value.at_uid != "") size += STRING.encodedSizeWithTag(4, value.at_uid)
          // No guard is needed: each map entry is its own tag-5 record, so an empty map
          // contributes nothing.
          size += messageI18nAdapter.encodedSizeWithTag(5, value.message_i18n)
          if (value.image != null) size += PbChatImage.ADAPTER.encodedSizeWithTag(6,
              value.image)
          size += messageRichI18nAdapter.encodedSizeWithTag(7, value.message_rich_i18n)
          // Each list element gets its own tag-8 key and length prefix.
          size += PbRichFormat.ADAPTER.asRepeated().encodedSizeWithTag(8, value.format)
          if (value.mini_verc != 0) size += INT32.encodedSizeWithTag(9,
              value.mini_verc)
          if (value.normal_format != null) size +=
            PbRichFormat.ADAPTER.encodedSizeWithTag(10, value.normal_format)
          return size
        }

        // Fields are written in ascending tag order, and the unknown bytes kept from decoding are
        // appended last.
        override fun encode(writer: ProtoWriter, `value`: PbRoomChatMsgNotice):
          Unit {
          if (value.user != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 1,
              value.user)
          if (value.message != "") STRING.encodeWithTag(writer, 2, value.message)
          if (value.at_name != "") STRING.encodeWithTag(writer, 3, value.at_name)
          if (value.at_uid != "") STRING.encodeWithTag(writer, 4, value.at_uid)
          messageI18nAdapter.encodeWithTag(writer, 5, value.message_i18n)
          if (value.image != null) PbChatImage.ADAPTER.encodeWithTag(writer, 6,
              value.image)
          messageRichI18nAdapter.encodeWithTag(writer, 7, value.message_rich_i18n)
          PbRichFormat.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.format)
          if (value.mini_verc != 0) INT32.encodeWithTag(writer, 9, value.mini_verc)
          if (value.normal_format != null) PbRichFormat.ADAPTER.encodeWithTag(writer, 10,
              value.normal_format)
          writer.writeBytes(value.unknownFields)
        }

        // This must stay the exact mirror of the forward encode. Any field added or reordered
        // there needs the opposite change here.
        override fun encode(writer: ReverseProtoWriter,
            `value`: PbRoomChatMsgNotice): Unit {
          writer.writeBytes(value.unknownFields)
          if (value.normal_format != null) PbRichFormat.ADAPTER.encodeWithTag(writer, 10,
              value.normal_format)
          if (value.mini_verc != 0) INT32.encodeWithTag(writer, 9, value.mini_verc)
          PbRichFormat.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.format)
          messageRichI18nAdapter.encodeWithTag(writer, 7, value.message_rich_i18n)
          if (value.image != null) PbChatImage.ADAPTER.encodeWithTag(writer, 6,
              value.image)
          messageI18nAdapter.encodeWithTag(writer, 5, value.message_i18n)
          if (value.at_uid != "") STRING.encodeWithTag(writer, 4, value.at_uid)
          if (value.at_name != "") STRING.encodeWithTag(writer, 3, value.at_name)
          if (value.message != "") STRING.encodeWithTag(writer, 2, value.message)
          if (value.user != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 1,
              value.user)
        }

        // Every field starts at its default, so a tag that never appears leaves that default in
        // the result.
        override fun decode(reader: ProtoReader): PbRoomChatMsgNotice {
          var user: PbRoomUser? = null
          var message: String = ""
          var at_name: String = ""
          var at_uid: String = ""
          val message_i18n = mutableMapOf<String, String>()
          var image: PbChatImage? = null
          val message_rich_i18n = mutableMapOf<String, String>()
          val format = mutableListOf<PbRichFormat>()
          var mini_verc: Int = 0
          var normal_format: PbRichFormat? = null
          // forEachTag returns the bytes of every tag handed to readUnknownField, which keeps tags
          // this version does not know through a decode and re-encode cycle.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // A second occurrence of tag 1, 6 or 10 replaces the earlier decoded message rather
              // than merging into it.
              1 -> user = PbRoomUser.ADAPTER.decode(reader)
              2 -> message = STRING.decode(reader)
              3 -> at_name = STRING.decode(reader)
              4 -> at_uid = STRING.decode(reader)
              // Each tag-5 record holds one entry. If two records share a key such as "en", the
              // later one wins through putAll.
              5 -> message_i18n.putAll(messageI18nAdapter.decode(reader))
              6 -> image = PbChatImage.ADAPTER.decode(reader)
              7 -> message_rich_i18n.putAll(messageRichI18nAdapter.decode(reader))
              8 -> format.add(PbRichFormat.ADAPTER.decode(reader))
              // For tags 2, 3, 4 and 9, the last occurrence on the wire is the one kept.
              9 -> mini_verc = INT32.decode(reader)
              10 -> normal_format = PbRichFormat.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PbRoomChatMsgNotice(
            user = user,
            message = message,
            at_name = at_name,
            at_uid = at_uid,
            message_i18n = message_i18n,
            image = image,
            message_rich_i18n = message_rich_i18n,
            format = format,
            mini_verc = mini_verc,
            normal_format = normal_format,
            unknownFields = unknownFields
          )
        }

        // Only nested messages are passed to their own adapters' redact, and unknown bytes are
        // dropped. The strings, maps and mini_verc are copied unchanged because none of these
        // fields is marked redacted.
        override fun redact(`value`: PbRoomChatMsgNotice): PbRoomChatMsgNotice =
            value.copy(
          user = value.user?.let(PbRoomUser.ADAPTER::redact),
          image = value.image?.let(PbChatImage.ADAPTER::redact),
          format = value.format.redactElements(PbRichFormat.ADAPTER),
          normal_format = value.normal_format?.let(PbRichFormat.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )

        // Reading the adapter through the lazy defers creating it until the first encode, size or
        // decode that needs a map adapter.
        private val messageI18nAdapter: ProtoAdapter<Map<String, String>>
            get() = messageI18nAdapterLazy.value

        private val messageRichI18nAdapter: ProtoAdapter<Map<String, String>>
            get() = messageRichI18nAdapterLazy.value
      }

    // Fixed serialization version for Java serialization of this message class.
    private const val serialVersionUID: Long = 0L
  }
}

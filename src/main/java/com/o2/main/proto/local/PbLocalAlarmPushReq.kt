/*
 * Carries one alarm push record of eight scalar proto3 fields and converts it to and from binary
 * form, either directly or as an element inside PbLocalAlarmPushListReq. Instances are immutable:
 * copy or the mutable Builder (through newBuilder and build) produce changed values. The companion
 * ADAPTER sizes, encodes, decodes and redacts the record. Every field equal to its default (0, 0L
 * or "") is left out of the output, and decode puts that same default back when a field is absent.
 * Tags the decoder does not know are kept in unknownFields and written out again after the known
 * fields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each constructor default matches the value that encode leaves out, so encoding an instance built
 * with defaults and decoding it gives an equal instance.
 */
public class PbLocalAlarmPushReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val type: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val title: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val content: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val url: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val timestamp: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pushId",
    schemaIndex = 5,
  )
  public val push_id: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "reportType",
    schemaIndex = 6,
  )
  public val report_type: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventId",
    schemaIndex = 7,
  )
  public val event_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalAlarmPushReq, PbLocalAlarmPushReq.Builder>(ADAPTER, unknownFields) {
  // Starts the Builder with every field and the unknown bytes, so that build() with no setter
  // calls returns a value equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.type = type
    builder.title = title
    builder.content = content
    builder.url = url
    builder.timestamp = timestamp
    builder.push_id = push_id
    builder.report_type = report_type
    builder.event_id = event_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Each parameter defaults to the current value, so only the named arguments change;
  // unknownFields are carried over unless replaced.
  public fun copy(
    type: Int = this.type,
    title: String = this.title,
    content: String = this.content,
    url: String = this.url,
    timestamp: Long = this.timestamp,
    push_id: Int = this.push_id,
    report_type: String = this.report_type,
    event_id: String = this.event_id,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalAlarmPushReq = PbLocalAlarmPushReq(type, title, content, url, timestamp, push_id,
      report_type, event_id, unknownFields)

  // unknownFields are compared too, so the same eight values decoded from bytes with different
  // extra tags are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalAlarmPushReq) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (title != other.title) return false
    if (content != other.content) return false
    if (url != other.url) return false
    if (timestamp != other.timestamp) return false
    if (push_id != other.push_id) return false
    if (report_type != other.report_type) return false
    if (event_id != other.event_id) return false
    return true
  }

  // Combines the unknown bytes and then the eight fields in tag order, multiplying by 37 at each
  // step. The result is cached in super.hashCode unless it comes out as 0.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + push_id.hashCode()
      result = result * 37 + report_type.hashCode()
      result = result * 37 + event_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Unlike the list message, every field is printed, even when it is default; string fields pass
  // through sanitize before being joined.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """title=${sanitize(title)}"""
    result += """content=${sanitize(content)}"""
    result += """url=${sanitize(url)}"""
    result += """timestamp=$timestamp"""
    result += """push_id=$push_id"""
    result += """report_type=${sanitize(report_type)}"""
    result += """event_id=${sanitize(event_id)}"""
    return result.joinToString(prefix = "PbLocalAlarmPushReq{", separator = ", ", postfix = "}")
  }

  // A mutable holder for the Java-style build path: fields are public and set through @JvmField or
  // the chained setters, and build() copies them into a new immutable instance.
  public class Builder : Message.Builder<PbLocalAlarmPushReq, Builder>() {
    @JvmField
    public var type: Int = 0

    @JvmField
    public var title: String = ""

    @JvmField
    public var content: String = ""

    @JvmField
    public var url: String = ""

    @JvmField
    public var timestamp: Long = 0L

    @JvmField
    public var push_id: Int = 0

    @JvmField
    public var report_type: String = ""

    @JvmField
    public var event_id: String = ""

    /**
     * Every setter returns this, so calls can be chained, as in
     * Builder().type(1).title("a").build().
     */
    public fun type(type: Int): Builder {
      this.type = type
      return this
    }

    public fun title(title: String): Builder {
      this.title = title
      return this
    }

    public fun content(content: String): Builder {
      this.content = content
      return this
    }

    public fun url(url: String): Builder {
      this.url = url
      return this
    }

    public fun timestamp(timestamp: Long): Builder {
      this.timestamp = timestamp
      return this
    }

    public fun push_id(push_id: Int): Builder {
      this.push_id = push_id
      return this
    }

    public fun report_type(report_type: String): Builder {
      this.report_type = report_type
      return this
    }

    public fun event_id(event_id: String): Builder {
      this.event_id = event_id
      return this
    }

    /**
     * buildUnknownFields gathers whatever addUnknownFields collected, which newBuilder fills from
     * the source message.
     */
    override fun build(): PbLocalAlarmPushReq = PbLocalAlarmPushReq(
      type = type,
      title = title,
      content = content,
      url = url,
      timestamp = timestamp,
      push_id = push_id,
      report_type = report_type,
      event_id = event_id,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalAlarmPushReq> = object : ProtoAdapter<PbLocalAlarmPushReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalAlarmPushReq::class, 
      "type.googleapis.com/o2.local.PbLocalAlarmPushReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      // A field adds to the size only when it differs from its default. For example, type=1 costs
      // 2 bytes (one tag byte and one varint byte), while title="ab" costs 4 bytes (tag, length
      // and 2 UTF-8 bytes). A negative INT32 is sign-extended to a 10-byte varint.
      override fun encodedSize(value: PbLocalAlarmPushReq): Int {
        var size = value.unknownFields.size
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
        if (value.push_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.push_id)
        if (value.report_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.report_type)
        if (value.event_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.event_id)
        return size
      }

      // Known fields are written in rising tag order and the unknown bytes last; each check here
      // must match its counterpart in encodedSize, or the declared length would not match the
      // bytes written.
      override fun encode(writer: ProtoWriter, value: PbLocalAlarmPushReq) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        if (value.push_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.push_id)
        if (value.report_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.report_type)
        if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.event_id)
        writer.writeBytes(value.unknownFields)
      }

      // This goes in reverse order, unknown bytes first and tag 8 down to tag 1, because the
      // writer prepends. The final bytes therefore match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbLocalAlarmPushReq) {
        writer.writeBytes(value.unknownFields)
        if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.event_id)
        if (value.report_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.report_type)
        if (value.push_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.push_id)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      // The locals start at the defaults, so a field missing from the input keeps 0 or "". If a
      // tag appears more than once, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): PbLocalAlarmPushReq {
        var type: Int = 0
        var title: String = ""
        var content: String = ""
        var url: String = ""
        var timestamp: Long = 0L
        var push_id: Int = 0
        var report_type: String = ""
        var event_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An INT32 tag may hold a 64-bit varint on the wire; the decoder reads it into an Int.
            1 -> type = ProtoAdapter.INT32.decode(reader)
            2 -> title = ProtoAdapter.STRING.decode(reader)
            3 -> content = ProtoAdapter.STRING.decode(reader)
            4 -> url = ProtoAdapter.STRING.decode(reader)
            5 -> timestamp = ProtoAdapter.INT64.decode(reader)
            6 -> push_id = ProtoAdapter.INT32.decode(reader)
            7 -> report_type = ProtoAdapter.STRING.decode(reader)
            8 -> event_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalAlarmPushReq(
          type = type,
          title = title,
          content = content,
          url = url,
          timestamp = timestamp,
          push_id = push_id,
          report_type = report_type,
          event_id = event_id,
          unknownFields = unknownFields
        )
      }

      // No field here is marked for redaction, so every value is kept and only the unknown bytes
      // are dropped.
      override fun redact(value: PbLocalAlarmPushReq): PbLocalAlarmPushReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

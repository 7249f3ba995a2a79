/*
 * Carries three strings, appid, aid and user_agent, as a proto3 message, and converts it to and
 * from protobuf bytes through the ADAPTER in its companion. Size calculation and both encoders
 * skip any field equal to "". Decoding puts "" back for absent fields, so an empty field and a
 * missing field read the same. Tags the adapter does not recognise are kept in unknownFields and
 * written back out, so they survive a decode-then-encode round trip. Instances are immutable:
 * newBuilder always throws, so changed values come from copy.
 */
package com.evmevik.comm.api.platform.activation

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

/**
 * Each property is bound to the tag number in its WireField annotation, and that number, not the
 * property name, is what appears on the wire, so renumbering a tag breaks compatibility with data
 * written under the old number.
 */
public class AttrTrackReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val appid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val aid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "userAgent",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val user_agent: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AttrTrackReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers must use copy to derive a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AttrTrackReq) return false
    if (unknownFields != other.unknownFields) return false
    if (appid != other.appid) return false
    if (aid != other.aid) return false
    if (user_agent != other.user_agent) return false
    return true
  }

  /**
   * The hash is computed once and cached in super.hashCode, with 0 meaning "not yet computed", so
   * a value whose mix happens to come out as 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + appid.hashCode()
      result = result * 37 + aid.hashCode()
      result = result * 37 + user_agent.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * All three fields are always listed, even when empty, and each is passed through sanitize.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """appid=${sanitize(appid)}"""
    result += """aid=${sanitize(aid)}"""
    result += """user_agent=${sanitize(user_agent)}"""
    return result.joinToString(prefix = "AttrTrackReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    appid: String = this.appid,
    aid: String = this.aid,
    user_agent: String = this.user_agent,
    unknownFields: ByteString = this.unknownFields,
  ): AttrTrackReq = AttrTrackReq(appid, aid, user_agent, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AttrTrackReq> = object : ProtoAdapter<AttrTrackReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      AttrTrackReq::class, 
      "type.googleapis.com/comm.api.platform.activation.AttrTrackReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/activation.proto"
    ) {
      // This must agree with what encode writes. For example, appid "ab" with the other two fields
      // empty gives 1 tag byte, plus 1 length byte, plus 2 data bytes, for 4, and then
      // unknownFields.size is added.
      public override fun encodedSize(value: AttrTrackReq): Int {
        var size = value.unknownFields.size
        if (value.appid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.appid)
        if (value.aid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.aid)
        if (value.user_agent != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_agent)
        return size
      }

      // Known fields go out in ascending tag order, and the saved unknownFields bytes are appended
      // unchanged at the end.
      public override fun encode(writer: ProtoWriter, `value`: AttrTrackReq) {
        if (value.appid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appid)
        if (value.aid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        if (value.user_agent != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_agent)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so these steps run in the
      // opposite order to the forward encode in order to produce the same byte sequence.
      public override fun encode(writer: ReverseProtoWriter, `value`: AttrTrackReq) {
        writer.writeBytes(value.unknownFields)
        if (value.user_agent != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_agent)
        if (value.aid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.aid)
        if (value.appid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appid)
      }

      public override fun decode(reader: ProtoReader): AttrTrackReq {
        var appid: String = ""
        var aid: String = ""
        var user_agent: String = ""
        // forEachTag returns the bytes of every tag routed to readUnknownField, which become the
        // new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once in the input, the last value read overwrites the
            // earlier ones.
            1 -> appid = ProtoAdapter.STRING.decode(reader)
            2 -> aid = ProtoAdapter.STRING.decode(reader)
            3 -> user_agent = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AttrTrackReq(
          appid = appid,
          aid = aid,
          user_agent = user_agent,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; all three strings are kept as they are.
      public override fun redact(`value`: AttrTrackReq): AttrTrackReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

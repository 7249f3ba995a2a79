/*
 * Defines a proto3 message that carries an optional PbUser and two strings, with a companion
 * adapter that sizes, writes, reads and redacts it. A field at its default (a null user or an
 * empty string) is never written, so encodedSize and both encode methods must apply the same
 * checks, or the computed length will not match the bytes actually written. Decoding starts each
 * field at that default and overwrites it for each tag it reads. Unrecognized tags are kept as raw
 * bytes and appended again on encode.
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
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

public class PbImRecommendUserMsg(
  @WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    jsonName = "recommendUser",
    label = OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val recommend_user: PbUser? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val content: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val desc: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImRecommendUserMsg, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so use copy to get a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImRecommendUserMsg) return false
    // Retained unknown bytes count toward equality, so two messages with the same known fields but
    // different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (recommend_user != other.recommend_user) return false
    if (content != other.content) return false
    if (desc != other.desc) return false
    return true
  }

  public override fun hashCode(): Int {
    // The base-class field caches the hash, and 0 means it has not been computed yet. A message
    // whose hash really is 0 is recomputed on every call and gets the same value each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, and a null user adds 0.
      result = result * 37 + (recommend_user?.hashCode() ?: 0)
      result = result * 37 + content.hashCode()
      result = result * 37 + desc.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The user appears only when it is present, while both strings always appear and pass through
    // sanitize.
    if (recommend_user != null) result += """recommend_user=$recommend_user"""
    result += """content=${sanitize(content)}"""
    result += """desc=${sanitize(desc)}"""
    return result.joinToString(prefix = "PbImRecommendUserMsg{", separator = ", ", postfix = "}")
  }

  public fun copy(
    recommend_user: PbUser? = this.recommend_user,
    content: String = this.content,
    desc: String = this.desc,
    unknownFields: ByteString = this.unknownFields
  ): PbImRecommendUserMsg = PbImRecommendUserMsg(recommend_user, content, desc, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbImRecommendUserMsg> = object :
        ProtoAdapter<PbImRecommendUserMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImRecommendUserMsg::class, 
      "type.googleapis.com/o2.net.PbImRecommendUserMsg", 
      PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      public override fun encodedSize(value: PbImRecommendUserMsg): Int {
        // The count starts from the unknown bytes because encode writes them back as they are.
        var size = value.unknownFields.size
        if (value.recommend_user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1,
            value.recommend_user)
        // An empty string adds no bytes here, just as encode skips it.
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.desc)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, value: PbImRecommendUserMsg): Unit {
        if (value.recommend_user != null) PbUser.ADAPTER.encodeWithTag(writer, 1,
            value.recommend_user)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
        // The forward writer appends unknown bytes after tags 1 to 3.
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, value: PbImRecommendUserMsg): Unit {
        // The reverse writer fills its output from the back, so the steps run in the opposite
        // order: unknown bytes first, then tags 3, 2 and 1. This produces the same layout as the
        // forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.recommend_user != null) PbUser.ADAPTER.encodeWithTag(writer, 1,
            value.recommend_user)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): PbImRecommendUserMsg {
        var recommend_user: PbUser? = null
        var content: String = ""
        var desc: String = ""
        // If a tag appears more than once, the later value replaces the earlier one, because each
        // match simply reassigns the variable.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> recommend_user = PbUser.ADAPTER.decode(reader)
            2 -> content = ProtoAdapter.STRING.decode(reader)
            3 -> desc = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImRecommendUserMsg(
          recommend_user = recommend_user,
          content = content,
          desc = desc,
          unknownFields = unknownFields
        )
      }

      // The strings are kept unchanged, the nested user is redacted by its own adapter, and
      // unknown bytes are dropped.
      public override fun redact(value: PbImRecommendUserMsg): PbImRecommendUserMsg = value.copy(
        recommend_user = value.recommend_user?.let(PbUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

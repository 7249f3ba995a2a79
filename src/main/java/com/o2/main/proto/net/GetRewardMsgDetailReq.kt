/*
 * Carries a request made of an id, a reward_type and a string-to-string params map, together with
 * its protobuf codec. The companion ADAPTER encodes the two strings only when they are non-empty
 * and encodes the map as repeated tag-2 entries through a lazily created map adapter. When
 * decoding, it merges every map entry it meets into one map before building the message. Unknown
 * tags are kept and written back out.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * params is a plain constructor parameter and not a property, so the class body can store it in a
 * read-only form.
 */
class GetRewardMsgDetailReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val id: String = "",
  params: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardType",
    schemaIndex = 2
  )
  public val reward_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRewardMsgDetailReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  /**
   * Stored through immutableCopyOf so that the message holds its own read-only map. This lets
   * decode pass in its mutable map without later changes to that map reaching the message.
   */
  public val params: Map<String, String> = immutableCopyOf("params", params)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    id: String = this.id,
    params: Map<String, String> = this.params,
    reward_type: String = this.reward_type,
    unknownFields: ByteString = this.unknownFields
  ): GetRewardMsgDetailReq = GetRewardMsgDetailReq(id, params, reward_type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRewardMsgDetailReq) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    // Map equality compares entries and ignores insertion order, so {a=1, b=2} equals {b=2, a=1}.
    if (params != other.params) return false
    if (reward_type != other.reward_type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + params.hashCode()
      result = result * 37 + reward_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    // An empty map is left out of the text, while both strings are always shown.
    if (params.isNotEmpty()) result += """params=$params"""
    result += """reward_type=${sanitize(reward_type)}"""
    return result.joinToString(prefix = "GetRewardMsgDetailReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRewardMsgDetailReq> = object :
        ProtoAdapter<GetRewardMsgDetailReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRewardMsgDetailReq::class, 
      "type.googleapis.com/o2.net.GetRewardMsgDetailReq", 
      PROTO_3, 
      null, 
      "api/reward_svc.proto"
    ) {
      // Built on first use rather than when the companion starts. Each map entry is encoded as its
      // own tag-2 record, with the key as field 1 and the value as field 2.
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(value: GetRewardMsgDetailReq): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        // No emptiness check is needed here: an empty map has no entries and adds 0, and encode
        // writes nothing for it either.
        size += paramsAdapter.encodedSizeWithTag(2, value.params)
        if (value.reward_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.reward_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRewardMsgDetailReq) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reward_type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetRewardMsgDetailReq) {
        writer.writeBytes(value.unknownFields)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reward_type)
        // Map entries come between tags 3 and 1 because the reverse writer needs its output built
        // back to front.
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): GetRewardMsgDetailReq {
        var id: String = ""
        var reward_type: String = ""
        // Mutable because tag 2 can appear many times, once per entry.
        val params = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            // Each tag-2 record decodes to a single-entry map that is merged into params. A
            // repeated key keeps the value seen last.
            2 -> params.putAll(paramsAdapter.decode(reader))
            3 -> reward_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRewardMsgDetailReq(
          id = id,
          params = params,
          reward_type = reward_type,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, and id, params and reward_type are all kept.
      override fun redact(value: GetRewardMsgDetailReq): GetRewardMsgDetailReq =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

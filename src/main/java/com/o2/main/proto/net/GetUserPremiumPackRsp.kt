/*
 * Holds a protobuf message with one field, a map from string keys to PremiumAdmin values, and
 * converts it to and from the wire format through the companion ADAPTER. The constructor stores an
 * immutable copy of the map, and equals, hashCode and toString all read that map together with the
 * bytes of unrecognised fields kept from decoding. Decoding gathers map entries tag by tag,
 * encoding writes the map under tag 1 plus the kept unknown bytes, and redact returns a copy with
 * redacted values and no unknown bytes.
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
import okio.ByteString

class GetUserPremiumPackRsp(
  user_premium_map: Map<String, PremiumAdmin> = mapOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserPremiumPackRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PremiumAdmin#ADAPTER",
    jsonName = "userPremiumMap",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0
  )
  /**
   * Stored as an immutable copy, so later changes to the map the caller passed in do not reach
   * this message.
   */
  val user_premium_map: Map<String, PremiumAdmin> = immutableCopyOf("user_premium_map",
      user_premium_map)

  /**
   * Always throws, so a changed message has to be made with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(user_premium_map: Map<String, PremiumAdmin> = this.user_premium_map, unknownFields:
      ByteString = this.unknownFields): GetUserPremiumPackRsp =
      GetUserPremiumPackRsp(user_premium_map, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserPremiumPackRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (user_premium_map != other.user_premium_map) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means it has not been computed yet, so a message
    // whose hash really is 0 is computed again on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The unknown bytes' hash is multiplied by 37 and the map's hash is added; for example,
      // hashes 2 and 5 give 2 * 37 + 5 = 79.
      result = result * 37 + user_premium_map.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so a message with no entries prints as GetUserPremiumPackRsp{}.
    if (user_premium_map.isNotEmpty()) result += """user_premium_map=$user_premium_map"""
    return result.joinToString(prefix = "GetUserPremiumPackRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserPremiumPackRsp> = object :
        ProtoAdapter<GetUserPremiumPackRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserPremiumPackRsp::class, 
      "type.googleapis.com/mgr.zalnerix.premiumsvc.GetUserPremiumPackRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_cms_svc.proto"
    ) {
      // Built on first use.
      private val user_premium_mapAdapter: ProtoAdapter<Map<String, PremiumAdmin>> by lazy {
          // Each entry is encoded with STRING for the key and PremiumAdmin.ADAPTER for the value.
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PremiumAdmin.ADAPTER) }

      override fun encodedSize(value: GetUserPremiumPackRsp): Int {
        var size = value.unknownFields.size
        // An empty map adds 0 bytes, so a default message's size is just its unknown bytes.
        size += user_premium_mapAdapter.encodedSizeWithTag(1, value.user_premium_map)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserPremiumPackRsp) {
        user_premium_mapAdapter.encodeWithTag(writer, 1, value.user_premium_map)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so writing the unknown bytes first places them
      // after field 1, the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetUserPremiumPackRsp) {
        writer.writeBytes(value.unknownFields)
        user_premium_mapAdapter.encodeWithTag(writer, 1, value.user_premium_map)
      }

      override fun decode(reader: ProtoReader): GetUserPremiumPackRsp {
        val user_premium_map = mutableMapOf<String, PremiumAdmin>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 occurrence is merged in with putAll, so if a key appears twice the value
            // read last wins.
            1 -> user_premium_map.putAll(user_premium_mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserPremiumPackRsp(
          user_premium_map = user_premium_map,
          unknownFields = unknownFields
        )
      }

      // Values are redacted through PremiumAdmin.ADAPTER, and the unknown bytes are dropped
      // because their contents cannot be inspected.
      override fun redact(value: GetUserPremiumPackRsp): GetUserPremiumPackRsp = value.copy(
        user_premium_map = value.user_premium_map.redactElements(PremiumAdmin.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

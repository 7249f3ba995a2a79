/*
 * Holds a subscription-list response as an immutable proto3 message and converts it to and from
 * the binary wire format. The constructor copies each list and map into an immutable one, and
 * `copy` is the way to get a changed instance. The companion `ADAPTER` does all binary work. Its
 * `encodedSize`, its two encoders and `decode` must agree on tags 1, 5, 98 and 99. Any other tag
 * is kept in `unknownFields`, so it survives a decode and re-encode. `CREATOR` reuses `ADAPTER`
 * for Android parceling.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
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

/**
 * 获取用户订阅列表
 */
class ListSubscriptionRsp(
  subscriptions: List<Subscription> = emptyList(),
  trial_map: Map<String, FreeTrialInfo> = emptyMap(),
  @field:WireField(
    tag = 98,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val mid: String = "",
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ListSubscriptionRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbsubscription.Subscription#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Each element is written as its own tag-1 record, and `decode` appends them in the order they
   * appear on the wire.
   */
  val subscriptions: List<Subscription> = immutableCopyOf("subscriptions", subscriptions)

  /**
   * 可体验服务服务器下发map
   */
  @field:WireField(
    tag = 5,
    jsonName = "trialMap",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.evmevik.pbsubscription.FreeTrialInfo#ADAPTER",
    schemaIndex = 1
  )
  /**
   * Each map entry goes on the wire as a separate tag-5 record. When decoding, a key seen twice
   * keeps the value that came last.
   */
  val trial_map: Map<String, FreeTrialInfo> = immutableCopyOf("trial_map", trial_map)

  @field:WireField(
    tag = 99,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3
  )
  /**
   * Uses the same map encoding as `trial_map`, under tag 99 with strings on both sides. `redact`
   * leaves this map untouched.
   */
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  /**
   * Throws on every call, so `copy` is the only way to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    subscriptions: List<Subscription> = this.subscriptions,
    trial_map: Map<String, FreeTrialInfo> = this.trial_map,
    mid: String = this.mid,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): ListSubscriptionRsp = ListSubscriptionRsp(subscriptions, trial_map, mid, ext, unknownFields)

  /**
   * Compares field by field and also requires identical `unknownFields` bytes. Two messages with
   * equal known fields but different unrecognised data are therefore unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListSubscriptionRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (subscriptions != other.subscriptions) return false
    if (trial_map != other.trial_map) return false
    if (mid != other.mid) return false
    if (ext != other.ext) return false
    return true
  }

  /**
   * Caches the result in the inherited `hashCode` field, where 0 means not yet computed, so a hash
   * that really comes out as 0 is recomputed on every call. The fold multiplies by 37 before
   * adding each field's hash, in declaration order.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + subscriptions.hashCode()
      result = result * 37 + trial_map.hashCode()
      result = result * 37 + mid.hashCode()
      result = result * 37 + ext.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Prints lists and maps only when non-empty, but prints `mid` (passed through `sanitize`) even
   * when it is empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (subscriptions.isNotEmpty()) result += """subscriptions=$subscriptions"""
    if (trial_map.isNotEmpty()) result += """trial_map=$trial_map"""
    result += """mid=${sanitize(mid)}"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "ListSubscriptionRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ListSubscriptionRsp> = object : ProtoAdapter<ListSubscriptionRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListSubscriptionRsp::class, 
      "type.googleapis.com/pbsubscription.ListSubscriptionRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      // The map adapters are built lazily on first use and then shared by every size, encode and
      // decode call.
      private val trialMapAdapterHolder = lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
          FreeTrialInfo.ADAPTER) }
      private val trialMapAdapter by trialMapAdapterHolder

      private val extAdapterHolder = lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
          ProtoAdapter.STRING) }
      private val extAdapter by extAdapterHolder

      // Must return exactly the number of bytes `encode` writes. An empty list or map adds 0, and
      // an empty `mid` adds nothing. Tag 98's key, 98*8+2 = 786, needs a two-byte varint, so `mid`
      // "abc" adds 2+1+3 = 6 bytes.
      override fun encodedSize(value: ListSubscriptionRsp): Int {
        var size = value.unknownFields.size
        size += Subscription.ADAPTER.asRepeated().encodedSizeWithTag(1, value.subscriptions)
        size += trialMapAdapter.encodedSizeWithTag(5, value.trial_map)
        if (value.mid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(98, value.mid)
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ListSubscriptionRsp) {
        Subscription.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.subscriptions)
        trialMapAdapter.encodeWithTag(writer, 5, value.trial_map)
        if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 98, value.mid)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer from the end, so fields go in the opposite order to
      // the forward encoder and the resulting bytes match it.
      override fun encode(writer: ReverseProtoWriter, value: ListSubscriptionRsp) {
        writer.writeBytes(value.unknownFields)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 98, value.mid)
        trialMapAdapter.encodeWithTag(writer, 5, value.trial_map)
        Subscription.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.subscriptions)
      }

      // Every field starts at its proto3 default, so a field absent from the input decodes as
      // empty. A repeated `mid` tag keeps the last value. Unrecognised tags are read and collected
      // by `forEachTag` into `unknownFields`.
      override fun decode(reader: ProtoReader): ListSubscriptionRsp {
        val subscriptions = mutableListOf<Subscription>()
        var mid: String = ""
        val trial_map = mutableMapOf<String, FreeTrialInfo>()
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> subscriptions.add(Subscription.ADAPTER.decode(reader))
            5 -> trial_map.putAll(trialMapAdapter.decode(reader))
            98 -> mid = ProtoAdapter.STRING.decode(reader)
            99 -> ext.putAll(extAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ListSubscriptionRsp(
          subscriptions = subscriptions,
          trial_map = trial_map,
          mid = mid,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Redacts element by element inside `subscriptions` and the `trial_map` values, and drops
      // `unknownFields`. `mid` and `ext` are kept unchanged.
      override fun redact(value: ListSubscriptionRsp): ListSubscriptionRsp = value.copy(
        subscriptions = value.subscriptions.redactElements(Subscription.ADAPTER),
        trial_map = value.trial_map.redactElements(FreeTrialInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets Android parcel the message through `ADAPTER`'s binary encoding.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ListSubscriptionRsp> =
        AndroidMessage.newCreator(ADAPTER)
  }
}

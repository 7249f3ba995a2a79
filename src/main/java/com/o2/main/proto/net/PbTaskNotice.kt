/*
 * Defines an immutable proto3 message with a string code and a list of PbTaskReward messages, plus
 * the Wire adapter that encodes and decodes it. Each list element is handed to
 * PbTaskReward.ADAPTER, so that adapter must be initialised before this one runs. Calling
 * newBuilder throws, so copy makes changed instances. Unrecognised tags stay in unknownFields
 * until redact clears them.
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

public class PbTaskNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val code: String = "",
  rewards: List<PbTaskReward> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbTaskNotice, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbTaskReward#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * Holds an immutable copy of the given list, so later changes to the caller's list do not show
   * through.
   */
  public val rewards: List<PbTaskReward> = immutableCopyOf("rewards", rewards)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbTaskNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (rewards != other.rewards) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + rewards.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=${sanitize(code)}"""
    // An empty reward list is left out of the text, while the code is always shown, even when
    // empty.
    if (rewards.isNotEmpty()) result += """rewards=$rewards"""
    return result.joinToString(prefix = "PbTaskNotice{", separator = ", ", postfix = "}")
  }

  public fun copy(
    code: String = this.code,
    rewards: List<PbTaskReward> = this.rewards,
    unknownFields: ByteString = this.unknownFields
  ): PbTaskNotice = PbTaskNotice(code, rewards, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbTaskNotice> = object : ProtoAdapter<PbTaskNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbTaskNotice::class, 
      "type.googleapis.com/o2.net.PbTaskNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(`value`: PbTaskNotice): Int {
        var size = value.unknownFields.size
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        // Rewards are messages, so the repeated adapter does not pack them. Each element adds its
        // own tag 2 key and length prefix, and an empty list adds nothing.
        size += PbTaskReward.ADAPTER.asRepeated().encodedSizeWithTag(2, value.rewards)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbTaskNotice) {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        PbTaskReward.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rewards)
        writer.writeBytes(value.unknownFields)
      }

      // Written backward, with unknown bytes first, then rewards, then code, so the finished
      // buffer reads code, rewards, unknown bytes from the front.
      override fun encode(writer: ReverseProtoWriter, `value`: PbTaskNotice) {
        writer.writeBytes(value.unknownFields)
        PbTaskReward.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rewards)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): PbTaskNotice {
        var code: String = ""
        // Each tag 2 record appends one reward, so rewards keep their wire order. A repeated tag 1
        // leaves only the last code.
        val rewards = mutableListOf<PbTaskReward>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            2 -> rewards.add(PbTaskReward.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbTaskNotice(
          code = code,
          rewards = rewards,
          unknownFields = unknownFields
        )
      }

      // Unlike PbTag, each reward is passed through its own adapter's redact, so any redaction
      // rules of PbTaskReward apply inside the list.
      override fun redact(`value`: PbTaskNotice): PbTaskNotice = value.copy(
        rewards = value.rewards.redactElements(PbTaskReward.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

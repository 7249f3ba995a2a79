/*
 * Defines an immutable proto3 message holding a repeated list of RankItem, an optional single
 * RankItem and an int64, together with the ProtoAdapter that sizes, writes, reads and redacts it.
 * Reading goes through ADAPTER.decode, which gathers each tag into a local and then builds the
 * message. Writing emits fields by tag number; the reverse writer emits them back to front so that
 * its bytes match the forward writer's. Unrecognized tags are kept as raw bytes in unknownFields
 * and written back out, so they survive a decode and re-encode. hashCode is cached in the
 * inherited hashCode field after its first computation.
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

class GetRankRsp(
  items: List<RankItem> = emptyList(),
  my_rank: RankItem? = null,
  countdown_end_ms: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRankRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.RankItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf stores an unmodifiable copy, so later changes to the caller's list do not
   * reach this message.
   */
  val items: List<RankItem> = immutableCopyOf("items", items)

  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.RankItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "myRank",
    schemaIndex = 1,
  )
  /**
   * Null means tag 2 was absent; a null value adds no bytes when sized or encoded.
   */
  val my_rank: RankItem? = my_rank

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "countdownEndMs",
    schemaIndex = 2,
  )
  /**
   * Zero is the proto3 default and is never written, so a decoded 0 and an absent field look the
   * same.
   */
  val countdown_end_ms: Long = countdown_end_ms

  fun copy(
    items: List<RankItem> = this.items,
    my_rank: RankItem? = this.my_rank,
    countdown_end_ms: Long = this.countdown_end_ms,
    unknownFields: ByteString = this.unknownFields,
  ): GetRankRsp = GetRankRsp(items, my_rank, countdown_end_ms, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRankRsp) return false
    // unknownFields counts toward equality, so two messages with the same known fields but
    // different unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (items != other.items) return false
    if (my_rank != other.my_rank) return false
    if (countdown_end_ms != other.countdown_end_ms) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means not yet computed, so a hash that really is 0 gets recomputed on
    // every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + items.hashCode()
      result = result * 37 + (my_rank?.hashCode() ?: 0)
      result = result * 37 + countdown_end_ms.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (items.isNotEmpty()) result += """items=$items"""
    if (my_rank != null) result += """my_rank=$my_rank"""
    // countdown_end_ms is always printed, even when 0, while an empty items list and a null
    // my_rank are left out.
    result += """countdown_end_ms=$countdown_end_ms"""
    return result.joinToString(prefix = "GetRankRsp{", separator = ", ", postfix = "}")
  }

  /**
   * This always throws; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetRankRsp> = object : ProtoAdapter<GetRankRsp>(
      FieldEncoding.LENGTH_DELIMITED,
      GetRankRsp::class,
      "type.googleapis.com/o2.net.delicious.GetRankRsp",
      Syntax.PROTO_3,
      null,
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(value: GetRankRsp): Int {
        // Starts from the unknown bytes because encode writes them back verbatim.
        var size = value.unknownFields.size
        size += RankItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
        size += RankItem.ADAPTER.encodedSizeWithTag(2, value.my_rank)
        // This zero check must mirror the one in encode, or the reported size would not match the
        // bytes actually written.
        if (value.countdown_end_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.countdown_end_ms)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRankRsp) {
        RankItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
        RankItem.ADAPTER.encodeWithTag(writer, 2, value.my_rank)
        if (value.countdown_end_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.countdown_end_ms)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so writing unknown bytes first and then tags 3, 2,
      // 1 yields tag 1, 2, 3 and then the unknown bytes, the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetRankRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.countdown_end_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.countdown_end_ms)
        RankItem.ADAPTER.encodeWithTag(writer, 2, value.my_rank)
        RankItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
      }

      override fun decode(reader: ProtoReader): GetRankRsp {
        var items: MutableList<RankItem>? = null
        var my_rank: RankItem? = null
        var countdown_end_ms: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends one element; the list is created lazily, and
            // orEmpty turns a never-seen tag into an empty list.
            1 -> (items ?: mutableListOf<RankItem>().also { items = it }).add(RankItem.ADAPTER.decode(reader))
            // If tag 2 appears more than once, the last value replaces the earlier ones.
            2 -> my_rank = RankItem.ADAPTER.decode(reader)
            3 -> countdown_end_ms = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRankRsp(
          items = items.orEmpty(),
          my_rank = my_rank,
          countdown_end_ms = countdown_end_ms,
          unknownFields = unknownFields
        )
      }

      // Each RankItem is redacted through its own adapter and unknown bytes are dropped;
      // countdown_end_ms is kept unchanged.
      override fun redact(value: GetRankRsp): GetRankRsp = value.copy(
        items = value.items.redactElements(RankItem.ADAPTER),
        my_rank = value.my_rank?.let(RankItem.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

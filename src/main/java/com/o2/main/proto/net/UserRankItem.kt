/*
 * Holds one ranking entry (rank, score and an optional nested SimpleUserInfo) as an immutable
 * proto3 message, and converts it to and from protobuf bytes through the companion ADAPTER.
 * Encoding leaves out any field at its identity value (0 for the numbers, null for user), and
 * decoding restores those same defaults, so zero or absent values survive a round trip. Bytes
 * under unrecognized tags are kept in unknownFields and written back out.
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
import okio.ByteString

public class UserRankItem(
  /**
   * 排名
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val rank: Long = 0L,
  /**
   * 积分
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val score: Long = 0L,
  /**
   * 用户信息
   */
  @WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.SimpleUserInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val user: SimpleUserInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UserRankItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so altered values must be made with copy instead.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    rank: Long = this.rank,
    score: Long = this.score,
    user: SimpleUserInfo? = this.user,
    unknownFields: ByteString = this.unknownFields,
  ): UserRankItem = UserRankItem(rank, score, user, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserRankItem) return false
    // Unknown bytes count toward equality, so two items with equal rank, score and user still
    // differ if only one carries extra unrecognized fields.
    if (unknownFields != other.unknownFields) return false
    if (rank != other.rank) return false
    if (score != other.score) return false
    if (user != other.user) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really works out to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + score.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rank=$rank"""
    result += """score=$score"""
    // rank and score print even when 0, while a null user is left out, e.g. UserRankItem{rank=0,
    // score=0}.
    if (user != null) result += """user=$user"""
    return result.joinToString(prefix = "UserRankItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UserRankItem> = object : ProtoAdapter<UserRankItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserRankItem::class, 
      "type.googleapis.com/o2.net.UserRankItem", 
      Syntax.PROTO_3, 
      null, 
      "api/rank.proto"
    ) {
      public override fun encodedSize(value: UserRankItem): Int {
        var size = value.unknownFields.size
        // Zero fields add nothing; rank = 5 adds 2 bytes (one key byte, one varint byte), while
        // any negative rank adds 11 because a negative int64 varint takes ten bytes.
        if (value.rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.rank)
        if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.score)
        if (value.user != null) size += SimpleUserInfo.ADAPTER.encodedSizeWithTag(3, value.user)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: UserRankItem) {
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rank)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
        if (value.user != null) SimpleUserInfo.ADAPTER.encodeWithTag(writer, 3, value.user)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so writing the fields in reverse yields
      // the same byte order as the forward encode: tags 1, 2, 3, then unknown fields.
      public override fun encode(writer: ReverseProtoWriter, value: UserRankItem) {
        writer.writeBytes(value.unknownFields)
        if (value.user != null) SimpleUserInfo.ADAPTER.encodeWithTag(writer, 3, value.user)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rank)
      }

      public override fun decode(reader: ProtoReader): UserRankItem {
        var rank: Long = 0L
        var score: Long = 0L
        var user: SimpleUserInfo? = null
        // forEachTag gathers whatever readUnknownField consumes and returns it as a ByteString; a
        // repeated tag overwrites the earlier value, so the last one wins, user included.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rank = ProtoAdapter.INT64.decode(reader)
            2 -> score = ProtoAdapter.INT64.decode(reader)
            3 -> user = SimpleUserInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserRankItem(
          rank = rank,
          score = score,
          user = user,
          unknownFields = unknownFields
        )
      }

      // rank and score stay as they are; only the nested user goes through its own adapter's
      // redact, and unknown fields are dropped.
      public override fun redact(value: UserRankItem): UserRankItem = value.copy(
        user = value.user?.let(SimpleUserInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

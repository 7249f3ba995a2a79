/*
 * Holds one ranking entry (rank, score and an optional nested UserRankInfo) as an immutable proto3
 * message, serialized through the companion ADAPTER. It mirrors UserRankItem field for field,
 * except that tag 3 is encoded and decoded by UserRankInfo.ADAPTER. As a result, the two types
 * share wire tags but not the nested user layout. Fields at 0 or null are not written and come
 * back as those defaults when read.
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

public class UserRankItemV2(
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
    adapter = "com.o2.main.proto.net.UserRankInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val user: UserRankInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UserRankItemV2, Nothing>(ADAPTER, unknownFields) {
  /**
   * Never returns; use copy to derive a changed instance.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    rank: Long = this.rank,
    score: Long = this.score,
    user: UserRankInfo? = this.user,
    unknownFields: ByteString = this.unknownFields,
  ): UserRankItemV2 = UserRankItemV2(rank, score, user, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserRankItemV2) return false
    // Equality includes the preserved unknown bytes as well as the three declared fields.
    if (unknownFields != other.unknownFields) return false
    if (rank != other.rank) return false
    if (score != other.score) return false
    if (user != other.user) return false
    return true
  }

  public override fun hashCode(): Int {
    // Computed once and stored in the inherited hashCode field; 0 is the not-yet-computed marker,
    // so a genuine 0 hash is rebuilt each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiply-by-37 chaining over each field; for rank = 5 the Long hash contributes 5.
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
    // A null user is omitted from the text, but zero rank and score always appear.
    if (user != null) result += """user=$user"""
    return result.joinToString(prefix = "UserRankItemV2{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UserRankItemV2> = object : ProtoAdapter<UserRankItemV2>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserRankItemV2::class, 
      "type.googleapis.com/o2.net.UserRankItemV2", 
      Syntax.PROTO_3, 
      null, 
      "api/rank.proto"
    ) {
      public override fun encodedSize(value: UserRankItemV2): Int {
        var size = value.unknownFields.size
        // The size must match what encode writes; for example score = 300 adds 3 bytes (a key byte
        // plus a two-byte varint), and score = 0 adds none.
        if (value.rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.rank)
        if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.score)
        if (value.user != null) size += UserRankInfo.ADAPTER.encodedSizeWithTag(3, value.user)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: UserRankItemV2) {
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rank)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
        if (value.user != null) UserRankInfo.ADAPTER.encodeWithTag(writer, 3, value.user)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, so the order here is the reverse of the forward encode; the
      // resulting bytes come out identical.
      public override fun encode(writer: ReverseProtoWriter, value: UserRankItemV2) {
        writer.writeBytes(value.unknownFields)
        if (value.user != null) UserRankInfo.ADAPTER.encodeWithTag(writer, 3, value.user)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
        if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.rank)
      }

      public override fun decode(reader: ProtoReader): UserRankItemV2 {
        var rank: Long = 0L
        var score: Long = 0L
        var user: UserRankInfo? = null
        // Tags other than 1 to 3 are handed to readUnknownField, and their raw bytes come back
        // from forEachTag; a tag seen twice keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rank = ProtoAdapter.INT64.decode(reader)
            2 -> score = ProtoAdapter.INT64.decode(reader)
            3 -> user = UserRankInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserRankItemV2(
          rank = rank,
          score = score,
          user = user,
          unknownFields = unknownFields
        )
      }

      // Only the nested user is passed to UserRankInfo's redact; the numeric fields are untouched
      // and unknown fields are cleared.
      public override fun redact(value: UserRankItemV2): UserRankItemV2 = value.copy(
        user = value.user?.let(UserRankInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

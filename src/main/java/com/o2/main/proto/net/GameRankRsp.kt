/*
 * Holds a ranking response and converts it to and from the protobuf wire format. The response has
 * an optional page, a list of user rank entries and an optional entry for the requesting user. The
 * companion ADAPTER does all sizing, writing, reading and redaction. Decode gathers fields tag by
 * tag and then calls the constructor, and encodedSize has to agree with both encode paths. Bytes
 * under unrecognised tags are kept in unknownFields and written back out, so they survive a decode
 * followed by a re-encode.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class GameRankRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val page: Page? = null,
  list: List<UserRankInfo> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.UserRankInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val my: UserRankInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GameRankRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Declared in the body rather than in the constructor so that the incoming list can pass through
   * immutableCopyOf before it is stored.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.UserRankInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  val list: List<UserRankInfo> = immutableCopyOf("list", list)

  /**
   * Always throws; changed instances come from copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields count toward equality, so two responses with the same page, list and my but
   * different unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameRankRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (list != other.list) return false
    if (my != other.my) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached value in super.hashCode starts at 0, so the hash is worked out once and then
    // reused; a result that happens to be 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + list.hashCode()
      result = result * 37 + (my?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null and empty fields are left out, so a response with nothing set prints as GameRankRsp{}.
    if (page != null) result += """page=$page"""
    if (list.isNotEmpty()) result += """list=$list"""
    if (my != null) result += """my=$my"""
    return result.joinToString(prefix = """GameRankRsp{""", separator = """, """, postfix = """}""")
  }

  fun copy(
    page: Page? = this.page,
    list: List<UserRankInfo> = this.list,
    my: UserRankInfo? = this.my,
    unknownFields: ByteString = this.unknownFields
  ): GameRankRsp = GameRankRsp(page, list, my, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameRankRsp> = object : ProtoAdapter<GameRankRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GameRankRsp::class, 
      "type.googleapis.com/o2.net.game.GameRankRsp", 
      PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: GameRankRsp): Int {
        var size = value.unknownFields.size
        size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        size += UserRankInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
        size += UserRankInfo.ADAPTER.encodedSizeWithTag(3, value.my)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GameRankRsp) {
        Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        UserRankInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        UserRankInfo.ADAPTER.encodeWithTag(writer, 3, value.my)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields in reverse, unknown fields first, because this writer fills its buffer
      // from the end; the finished bytes come out in the same tag 1, 2, 3, then unknown order as
      // the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GameRankRsp) {
        writer.writeBytes(value.unknownFields)
        UserRankInfo.ADAPTER.encodeWithTag(writer, 3, value.my)
        UserRankInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      override fun decode(reader: ProtoReader): GameRankRsp {
        var page: Page? = null
        val list = mutableListOf<UserRankInfo>()
        var my: UserRankInfo? = null
        // Each tag 2 record appends one element, so two such records give a list of two, while a
        // repeated tag 1 or 3 replaces the earlier value; unrecognised tags are read and gathered
        // into the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> page = Page.ADAPTER.decode(reader)
            2 -> list.add(UserRankInfo.ADAPTER.decode(reader))
            3 -> my = UserRankInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GameRankRsp(
          page = page,
          list = list,
          my = my,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted by their own adapters, and unknown bytes are dropped because
      // their content cannot be inspected.
      override fun redact(value: GameRankRsp): GameRankRsp = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        list = value.list.redactElements(UserRankInfo.ADAPTER),
        my = value.my?.let(UserRankInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

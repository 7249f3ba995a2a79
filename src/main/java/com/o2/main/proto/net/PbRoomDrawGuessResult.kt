/*
 * Holds a list of draw-guess items and a jump_deeplink string as an immutable proto3 message, and
 * converts it to and from protobuf bytes through the companion's ADAPTER. decode builds an
 * instance from a ProtoReader, while encodedSize and the two encode methods turn it back into
 * bytes. Instances never change after construction, so copy is the only way to get a changed
 * value. Tags not known here are kept as unknownFields and written back out, so a round trip keeps
 * them.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class PbRoomDrawGuessResult(
  list: List<PbRoomDrawGuessItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "jumpDeeplink",
    schemaIndex = 1,
  )
  public val jump_deeplink: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomDrawGuessResult, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbRoomDrawGuessItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The list is taken through immutableCopyOf, so later changes to the list passed to the
   * constructor do not show through here.
   */
  public val list: List<PbRoomDrawGuessItem> = immutableCopyOf("list", list)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    list: List<PbRoomDrawGuessItem> = this.list,
    jump_deeplink: String = this.jump_deeplink,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomDrawGuessResult = PbRoomDrawGuessResult(list, jump_deeplink, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessResult) return false
    // Unknown fields take part in equality, so two results with the same list and deeplink but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (jump_deeplink != other.jump_deeplink) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    // Zero marks the cached hash as not yet computed, so a hash that really comes out as zero is
    // recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + jump_deeplink.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (list.isNotEmpty()) result += """list=$list"""
    result += """jump_deeplink=${sanitize(jump_deeplink)}"""
    return result.joinToString(prefix = "PbRoomDrawGuessResult{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomDrawGuessResult> = object :
        ProtoAdapter<PbRoomDrawGuessResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomDrawGuessResult::class, 
      "type.googleapis.com/o2.net.PbRoomDrawGuessResult", 
      PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      public override fun encodedSize(value: PbRoomDrawGuessResult): Int {
        var size = value.unknownFields.size
        size += PbRoomDrawGuessItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        // Proto3 omits a field holding its default, so an empty deeplink adds nothing. For "abc"
        // it adds one tag byte, one length byte and three data bytes, five in all.
        if (value.jump_deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.jump_deeplink)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: PbRoomDrawGuessResult) {
        PbRoomDrawGuessItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.jump_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.jump_deeplink)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in the opposite
      // order to the forward encode and the finished bytes come out in the same order.
      public override fun encode(writer: ReverseProtoWriter, value: PbRoomDrawGuessResult) {
        writer.writeBytes(value.unknownFields)
        if (value.jump_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.jump_deeplink)
        PbRoomDrawGuessItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      public override fun decode(reader: ProtoReader): PbRoomDrawGuessResult {
        val list = mutableListOf<PbRoomDrawGuessItem>()
        var jump_deeplink: String = ""
        // forEachTag runs the block once per field read and returns the bytes of the fields passed
        // to readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 field appends one item, so the list may arrive spread over many fields,
            // while a repeated tag 2 keeps only its last value.
            1 -> list.add(PbRoomDrawGuessItem.ADAPTER.decode(reader))
            2 -> jump_deeplink = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomDrawGuessResult(
          list = list,
          jump_deeplink = jump_deeplink,
          unknownFields = unknownFields
        )
      }

      // Items are redacted one by one and unknown fields are dropped, but the deeplink is kept as
      // it is.
      public override fun redact(value: PbRoomDrawGuessResult): PbRoomDrawGuessResult = value.copy(
        list = value.list.redactElements(PbRoomDrawGuessItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

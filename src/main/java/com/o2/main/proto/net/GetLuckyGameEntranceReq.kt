/*
 * Represents a proto3 request from "api/menu_svc.proto" that declares no fields, so its only
 * content is whatever unknown field bytes it was built or decoded with. ADAPTER sizes, writes and
 * reads nothing but those bytes. Equality and hashing depend only on unknownFields, and redact
 * empties them.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class GetLuckyGameEntranceReq(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetLuckyGameEntranceReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; copy is the only way to derive a new instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetLuckyGameEntranceReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Hashes the retained bytes directly with no cache, which keeps equal messages at equal hashes.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Fixed text: unknown bytes never appear in it.
   */
  public override fun toString(): String = "GetLuckyGameEntranceReq{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): GetLuckyGameEntranceReq =
      GetLuckyGameEntranceReq(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetLuckyGameEntranceReq> = object :
        ProtoAdapter<GetLuckyGameEntranceReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetLuckyGameEntranceReq::class, 
      "type.googleapis.com/o2.net.GetLuckyGameEntranceReq", 
      Syntax.PROTO_3, 
      null, 
      "api/menu_svc.proto"
    ) {
      public override fun encodedSize(`value`: GetLuckyGameEntranceReq): Int {
        // The size is only the retained unknown bytes, so a default instance has size 0 and
        // encodes to nothing.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetLuckyGameEntranceReq): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetLuckyGameEntranceReq):
          Unit {
        // With a single write, the order of writes does not matter, so both encode overloads do
        // the same thing.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): GetLuckyGameEntranceReq {
        // Every tag is handed to readUnknownField, so all input fields are kept as raw bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetLuckyGameEntranceReq(
          unknownFields = unknownFields
        )
      }

      // After redaction nothing is left, so the result equals a default GetLuckyGameEntranceReq().
      public override fun redact(`value`: GetLuckyGameEntranceReq): GetLuckyGameEntranceReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

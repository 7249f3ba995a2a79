/*
 * Models a request with no declared fields. Encoding writes only the unknown-field bytes kept from
 * an earlier decode, and decoding sends every tag into those bytes, so a round trip keeps whatever
 * the peer sent. The companion ADAPTER does all sizing, reading, writing and redaction, while the
 * class supplies value semantics through equals, hashCode and copy.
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

public class FamilyGachaListRobberyFamiliesReq(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyGachaListRobberyFamiliesReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are unsupported here: newBuilder always throws AssertionError, so new values come
   * from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyGachaListRobberyFamiliesReq) return false
    // Equality rests only on the unknown bytes, so two requests decoded from different extra bytes
    // compare unequal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike messages that have fields, this hash is not cached in super.hashCode and is recomputed
   * on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "FamilyGachaListRobberyFamiliesReq{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): FamilyGachaListRobberyFamiliesReq =
      FamilyGachaListRobberyFamiliesReq(unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyGachaListRobberyFamiliesReq> =
        object : ProtoAdapter<FamilyGachaListRobberyFamiliesReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyGachaListRobberyFamiliesReq::class, 
      "type.googleapis.com/o2.net.FamilyGachaListRobberyFamiliesReq", 
      Syntax.PROTO_3, 
      null, 
      "api/family_gacha_svc.proto"
    ) {
      // With no declared fields, the size is just the unknown bytes' length, so a fresh instance
      // encodes to zero bytes.
      override fun encodedSize(value: FamilyGachaListRobberyFamiliesReq): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: FamilyGachaListRobberyFamiliesReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: FamilyGachaListRobberyFamiliesReq) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): FamilyGachaListRobberyFamiliesReq {
        // No tag is known, so every field read goes to readUnknownField and is collected into the
        // returned bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyGachaListRobberyFamiliesReq(
          unknownFields = unknownFields
        )
      }

      // Redacting drops the unknown bytes, which leaves an empty request.
      override fun redact(value: FamilyGachaListRobberyFamiliesReq): FamilyGachaListRobberyFamiliesReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

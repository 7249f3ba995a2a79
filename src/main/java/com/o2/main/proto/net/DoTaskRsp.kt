/*
 * Represents a proto3 response that declares no fields, so all it carries is whatever tags the
 * decoder kept as unknown bytes. The companion ADAPTER stores every incoming tag in unknownFields
 * and writes those bytes back unchanged, so the encoded size is exactly their length. Equality and
 * hashing depend on those bytes alone.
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

class DoTaskRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DoTaskRsp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message =
      "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): DoTaskRsp =
      DoTaskRsp(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DoTaskRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed fresh on each call, not cached. It agrees with equals because both look only at
   * unknownFields.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The list stays empty, so this always returns DoTaskRsp{} and the unknown bytes are never
    // shown.
    return result.joinToString(prefix = "DoTaskRsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DoTaskRsp> = object : ProtoAdapter<DoTaskRsp>(
        FieldEncoding.LENGTH_DELIMITED, 
        DoTaskRsp::class, 
        "type.googleapis.com/o2.net.DoTaskRsp", 
        Syntax.PROTO_3, 
        null, 
        "api/free_reward_svc.proto"
    ) {
      public override fun encodedSize(`value`: DoTaskRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: DoTaskRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: DoTaskRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): DoTaskRsp {
        // Every tag goes to readUnknownField, so a response decoded from non-empty input keeps all
        // of that input's fields as unknown bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DoTaskRsp(
          unknownFields = unknownFields
        )
      }

      // Redaction removes all the content, so the result equals a freshly built DoTaskRsp().
      public override fun redact(`value`: DoTaskRsp): DoTaskRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

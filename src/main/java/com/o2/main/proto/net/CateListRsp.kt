/*
 * Defines a response message that holds an ordered list of CateItem entries under tag 1, plus any
 * unrecognised fields. The companion ADAPTER sizes, encodes and decodes the list by handing each
 * element to CateItem.ADAPTER, and carries the unknown bytes through untouched. Equality, the
 * cached hash and toString all depend on the list and those bytes.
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

class CateListRsp(
  cates: List<CateItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CateListRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.CateItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Kept as an immutable list, so the message can be shared without the list changing under it.
   * The default is an empty list, not null.
   */
  val cates: List<CateItem> = immutableCopyOf("cates", cates)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CateListRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (cates != other.cates) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and zero means not yet computed. A hash that happens to
    // equal zero is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cates.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a default instance prints as CateListRsp{}.
    if (cates.isNotEmpty()) result += """cates=$cates"""
    return result.joinToString(prefix = "CateListRsp{", separator = ", ", postfix = "}")
  }

  fun copy(cates: List<CateItem> = this.cates, unknownFields: ByteString = this.unknownFields) =
      CateListRsp(cates, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CateListRsp> = object : ProtoAdapter<CateListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      CateListRsp::class, 
      "type.googleapis.com/o2.net.CateListRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/sticker_svc.proto"
    ) {
      override fun encodedSize(value: CateListRsp): Int {
        var size = value.unknownFields.size
        // Each element costs its own tag-1 key, length prefix and body. An empty list adds
        // nothing.
        size += CateItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cates)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CateListRsp) {
        CateItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cates)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run in the opposite order
      // to the forward encode. The output is the same: list first, unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, value: CateListRsp) {
        writer.writeBytes(value.unknownFields)
        CateItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cates)
      }

      override fun decode(reader: ProtoReader): CateListRsp {
        val cates = mutableListOf<CateItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one item in arrival order, even when other fields come
            // between them.
            1 -> cates.add(CateItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return CateListRsp(
          cates = cates,
          unknownFields = unknownFields
        )
      }

      // Runs CateItem's own redaction on every element and drops the unknown bytes.
      override fun redact(value: CateListRsp): CateListRsp = value.copy(
        cates = value.cates.redactElements(CateItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

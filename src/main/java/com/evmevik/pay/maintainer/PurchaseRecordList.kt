/*
 * Wraps a list of PurchaseRecord messages as a single protobuf message, so a whole set of records
 * can be encoded, decoded or parcelled at once. Each element is written as its own
 * length-delimited tag-1 entry through PurchaseRecord.ADAPTER, and decode appends the entries in
 * wire order, so list order survives a round trip. Unrecognised tags are kept in unknownFields and
 * written back, just as for single records.
 */
package com.evmevik.pay.maintainer

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class PurchaseRecordList(
  list: List<PurchaseRecord> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseRecordList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pay.maintainer.PurchaseRecord#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  public val list: List<PurchaseRecord> = immutableCopyOf("list", list)

  public fun copy(list: List<PurchaseRecord> = this.list, unknownFields: ByteString =
      this.unknownFields): PurchaseRecordList = PurchaseRecordList(list, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseRecordList) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    return true
  }

  /**
   * The hash is cached, with 0 meaning not computed. The list hash combines every element's hash,
   * so the first call walks the whole list.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * An empty list is omitted entirely, which prints as "PurchaseRecordList{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "PurchaseRecordList{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseRecordList> = object : ProtoAdapter<PurchaseRecordList>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseRecordList::class, 
      "type.googleapis.com/pbspay.PurchaseRecordList", 
      Syntax.PROTO_3, 
      null, 
      "maintainer.proto"
    ) {
      override fun encodedSize(value: PurchaseRecordList): Int {
        var size = value.unknownFields.size
        // The size is summed per element, each with its own tag and length prefix, and an empty
        // list adds nothing. For example, two records with 5-byte bodies cost 1 + 1 + 5 = 7 bytes
        // each, 14 in total.
        size += PurchaseRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PurchaseRecordList) {
        PurchaseRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }

      // The unknown bytes go in first because the reverse writer fills from the back, which leaves
      // them after the list entries, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PurchaseRecordList) {
        writer.writeBytes(value.unknownFields)
        PurchaseRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      // Each tag-1 entry is decoded on its own and appended. Input with no tag-1 entries yields an
      // empty list.
      override fun decode(reader: ProtoReader): PurchaseRecordList {
        val list = mutableListOf<PurchaseRecord>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> list.add(PurchaseRecord.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseRecordList(
          list = list,
          unknownFields = unknownFields
        )
      }

      // Every element passes through PurchaseRecord's redact, and the list's own unknown bytes are
      // dropped.
      override fun redact(value: PurchaseRecordList): PurchaseRecordList = value.copy(
        list = value.list.redactElements(PurchaseRecord.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseRecordList> = AndroidMessage.newCreator(ADAPTER)
  }
}

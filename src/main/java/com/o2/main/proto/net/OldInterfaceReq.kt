/*
 * Holds a request made of a string-to-string map qs and a path string, and converts it to and from
 * proto3 wire bytes through the companion ADAPTER. The map is written under tag 1 through a lazily
 * built map adapter, and the path under tag 2 only when it is not empty. Unrecognized tags are
 * kept in unknownFields and written back last. Decoding collects map entries into a mutable map
 * and passes it to the constructor, which stores the result of immutableCopyOf.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * qs here is a plain constructor parameter, not a property. The annotated qs property below holds
 * the stored map, and equals, hashCode, toString, copy and the adapter all read that property.
 */
class OldInterfaceReq(
  qs: Map<String, String> = mapOf(),
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
      label = WireField.Label.OMIT_IDENTITY
  )
   val path: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<OldInterfaceReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0
  )
  val qs: Map<String, String> = immutableCopyOf("qs", qs)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OldInterfaceReq) return false
    if (unknownFields != other.unknownFields) return false
    // Map equality compares entries without regard to insertion order, so maps filled in different
    // orders are equal.
    if (qs != other.qs) return false
    if (path != other.path) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + qs.hashCode()
      result = result * 37 + path.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // qs is left out when it is empty, while path is always listed and is passed through sanitize
    // first.
    if (qs.isNotEmpty()) result += """qs=$qs"""
    result += """path=${sanitize(path)}"""
    return result.joinToString(prefix = "OldInterfaceReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    qs: Map<String, String> = this.qs,
    path: String = this.path,
    unknownFields: ByteString = this.unknownFields
  ): OldInterfaceReq = OldInterfaceReq(qs, path, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OldInterfaceReq> = object : ProtoAdapter<OldInterfaceReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      OldInterfaceReq::class, 
      "type.googleapis.com/o2.net.OldInterfaceReq", 
      Syntax.PROTO_3, 
      null, 
      "api/old_svc.proto"
    ) {
      // Built once, on first use, and then shared by every call on this adapter.
      private val qsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      override fun encodedSize(value: OldInterfaceReq): Int {
        var size = value.unknownFields.size
        // Added with no emptiness check, because an empty map contributes no bytes: each entry is
        // sized as a separate tag 1 record.
        size += qsAdapter.encodedSizeWithTag(1, value.qs)
        if (value.path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.path)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: OldInterfaceReq) {
        qsAdapter.encodeWithTag(writer, 1, value.qs)
        // An empty path is skipped. Decode starts path empty, so it reads back the same.
        if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: OldInterfaceReq) {
        writer.writeBytes(value.unknownFields)
        if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path)
        // This writes in the reverse order of the forward encode: unknown bytes first, then path,
        // then the map. The finished buffer therefore reads map, path, unknown bytes.
        qsAdapter.encodeWithTag(writer, 1, value.qs)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): OldInterfaceReq {
        // When a key repeats across entries, putAll lets the later entry win; entries a=1 then a=2
        // leave qs[a] equal to 2.
        val qs = mutableMapOf<String, String>()
        var path = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each map entry arrives as its own tag 1 record, so entries are merged.
            1 -> qs.putAll(qsAdapter.decode(reader))
            2 -> path = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OldInterfaceReq(
          qs = qs,
          path = path,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; qs and path are returned as they are.
      override fun redact(value: OldInterfaceReq): OldInterfaceReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

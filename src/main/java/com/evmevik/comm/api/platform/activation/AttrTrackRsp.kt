/*
 * Carries a string-to-string attribution map, an int32 probability and a first-install flag as a
 * proto3 message, and its companion ADAPTER turns it to and from protobuf bytes. A probability of
 * 0 and a false flag are left out when encoding, and decoding restores those defaults, so they
 * cannot be told apart from absent fields. Every tag-1 record read is merged into one map on
 * decode. Unrecognised tags are held in unknownFields and written back out on encode.
 */
package com.evmevik.comm.api.platform.activation

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

public class AttrTrackRsp(
  attribution: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val probability: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isFirstInstall",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val is_first_install: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AttrTrackRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unlike the other fields, the map is set in the class body from the constructor argument via
   * immutableCopyOf. The equals, hashCode, toString and encoding methods all read this property
   * rather than the argument.
   */
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  @JvmField
  public val attribution: Map<String, String> = immutableCopyOf("attribution", attribution)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Map comparison is by entries, so two maps holding the same pairs are equal whatever order they
   * were filled in.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AttrTrackRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (attribution != other.attribution) return false
    if (probability != other.probability) return false
    if (is_first_install != other.is_first_install) return false
    return true
  }

  /**
   * The hash uses the same caching as the request message: 0 stands for "not computed", so a real
   * hash of 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + attribution.hashCode()
      result = result * 37 + probability.hashCode()
      result = result * 37 + is_first_install.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out of the text entirely, while probability and is_first_install always
    // appear, even at 0 and false.
    if (attribution.isNotEmpty()) result += """attribution=$attribution"""
    result += """probability=$probability"""
    result += """is_first_install=$is_first_install"""
    return result.joinToString(prefix = "AttrTrackRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    attribution: Map<String, String> = this.attribution,
    probability: Int = this.probability,
    is_first_install: Boolean = this.is_first_install,
    unknownFields: ByteString = this.unknownFields,
  ): AttrTrackRsp = AttrTrackRsp(attribution, probability, is_first_install, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AttrTrackRsp> = object : ProtoAdapter<AttrTrackRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      AttrTrackRsp::class, 
      "type.googleapis.com/comm.api.platform.activation.AttrTrackRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/activation.proto"
    ) {
      // The adapter is built on first use and then reused by every size, encode and decode call.
      private val attributionAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // For example, probability 5 adds 2 bytes (a tag byte plus a one-byte varint). A negative
      // probability adds 11 bytes, because int32 negatives take a ten-byte varint. A true flag
      // adds 2 bytes.
      public override fun encodedSize(value: AttrTrackRsp): Int {
        var size = value.unknownFields.size
        // There is no emptiness check here, because the map adapter accounts for one record per
        // entry, so an empty map adds nothing.
        size += attributionAdapter.encodedSizeWithTag(1, value.attribution)
        if (value.probability != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.probability)
        if (value.is_first_install) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_first_install)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: AttrTrackRsp) {
        attributionAdapter.encodeWithTag(writer, 1, value.attribution)
        if (value.probability != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.probability)
        if (value.is_first_install) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_first_install)
        writer.writeBytes(value.unknownFields)
      }

      // The steps run in reverse of the forward encode, because ReverseProtoWriter builds its
      // output from the end backwards, which yields the same byte order.
      public override fun encode(writer: ReverseProtoWriter, `value`: AttrTrackRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.is_first_install) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_first_install)
        if (value.probability != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.probability)
        attributionAdapter.encodeWithTag(writer, 1, value.attribution)
      }

      public override fun decode(reader: ProtoReader): AttrTrackRsp {
        val attribution = mutableMapOf<String, String>()
        var probability: Int = 0
        var is_first_install: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record is merged into the map with putAll, so a key that arrives more
            // than once keeps the last value read.
            1 -> attribution.putAll(attributionAdapter.decode(reader))
            2 -> probability = ProtoAdapter.INT32.decode(reader)
            3 -> is_first_install = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AttrTrackRsp(
          attribution = attribution,
          probability = probability,
          is_first_install = is_first_install,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped; the map, probability and flag are copied through unchanged.
      public override fun redact(`value`: AttrTrackRsp): AttrTrackRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Immutable proto3 message of nine request fields with its own Wire adapter that maps them to tags
 * 1 to 9. Each field's default (empty string, 0, false or a NONE enum constant) is left off the
 * wire and restored on decode, so the sizing, both encodes and decode must test the same defaults
 * tag for tag. Unknown tags and unmapped enum numbers are kept in unknownFields and sent again;
 * equals, hashCode, toString and copy each spell out every field by hand.
 */
package com.evmevik.scommon

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Control header of one request: which service and method it calls, its sequence id, the route
 * key, the timeout the client waits, the encryption and compression applied to the body, whether the
 * app was in the background, and why the request was made.
 */
class ReqControl(
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
    val service: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
    val method: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2, tag = 3)
    val seqid: Long = 0L,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "routeKey", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3, tag = 4)
    val route_key: String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4, tag = 5)
    val timeout: Long = 0L,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5, tag = 6)
    val encrypt: String = "",
    @field:WireField(adapter = "com.evmevik.scommon.CompressType#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6, tag = 7)
    val compress: CompressType = CompressType.COMPRESS_TYPE_NONE,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "isBVersion", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7, tag = 8)
    val is_b_version: Boolean = false,
    @field:WireField(adapter = "com.evmevik.scommon.RPCReason#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8, tag = 9)
    val reason: RPCReason = RPCReason.RPC_REASON_NONE,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ReqControl, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Throws AssertionError whenever called and is hidden from Kotlin; derive changed instances with
  // copy.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {

    @JvmField
    val ADAPTER: ProtoAdapter<ReqControl> = object : ProtoAdapter<ReqControl>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReqControl::class, 
      "type.googleapis.com/scommon.ReqControl", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/common.proto"
    ) {
      // Adds tag key plus payload for each non-default field to the unknown-byte count: seqid 300
      // takes 1 key byte and a 2-byte varint, 3 in all, while timeout 0 adds nothing.
      override fun encodedSize(value: ReqControl): Int {
        var size = value.unknownFields.size
        if (value.service != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.service)
        if (value.method != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.method)
        if (value.seqid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.seqid)
        if (value.route_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.route_key)
        // A negative timeout is still written and, as INT64, costs 10 varint bytes plus the key,
        // 11 in all.
        if (value.timeout != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timeout)
        if (value.encrypt != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.encrypt)
        if (value.compress != CompressType.COMPRESS_TYPE_NONE) size += CompressType.ADAPTER.encodedSizeWithTag(7, value.compress)
        // Only true is sent, as a key byte plus one value byte, 2 bytes; false is the default and
        // is left off.
        if (value.is_b_version != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_b_version)
        if (value.reason != RPCReason.RPC_REASON_NONE) size += RPCReason.ADAPTER.encodedSizeWithTag(9, value.reason)
        return size
      }

      // Ascending tag order with the skip tests of encodedSize, so the size computed there is
      // exactly what this writes; unknown bytes follow last.
      override fun encode(writer: ProtoWriter, value: ReqControl) {
        if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.service)
        if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.method)
        if (value.seqid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.seqid)
        if (value.route_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.route_key)
        if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timeout)
        if (value.encrypt != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.encrypt)
        if (value.compress != CompressType.COMPRESS_TYPE_NONE) CompressType.ADAPTER.encodeWithTag(writer, 7, value.compress)
        if (value.is_b_version != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_b_version)
        if (value.reason != RPCReason.RPC_REASON_NONE) RPCReason.ADAPTER.encodeWithTag(writer, 9, value.reason)
        writer.writeBytes(value.unknownFields)
      }

      // Mirror of the forward encode for a writer that builds from the back: unknown bytes first,
      // then tag 9 down to 1, leaving the same layout. A field added to one encode needs its
      // mirror in the other.
      override fun encode(writer: ReverseProtoWriter, value: ReqControl) {
        writer.writeBytes(value.unknownFields)
        if (value.reason != RPCReason.RPC_REASON_NONE) RPCReason.ADAPTER.encodeWithTag(writer, 9, value.reason)
        if (value.is_b_version != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_b_version)
        if (value.compress != CompressType.COMPRESS_TYPE_NONE) CompressType.ADAPTER.encodeWithTag(writer, 7, value.compress)
        if (value.encrypt != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.encrypt)
        if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timeout)
        if (value.route_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.route_key)
        if (value.seqid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.seqid)
        if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.method)
        if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.service)
      }

      // Each local starts at the default encode leaves out, so missing tags and default values
      // decode the same.
      override fun decode(reader: ProtoReader): ReqControl {
        var service: String = ""
        var method: String = ""
        var seqid: Long = 0L
        var route_key: String = ""
        var timeout: Long = 0L
        var encrypt: String = ""
        var compress: CompressType = CompressType.COMPRESS_TYPE_NONE
        var is_b_version: Boolean = false
        var reason: RPCReason = RPCReason.RPC_REASON_NONE
        // Fields are handled in input order; a repeated tag overwrites the earlier value, and tags
        // outside 1 to 9 are copied into the returned unknown bytes by readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> service = ProtoAdapter.STRING.decode(reader)
            2 -> method = ProtoAdapter.STRING.decode(reader)
            3 -> seqid = ProtoAdapter.INT64.decode(reader)
            4 -> route_key = ProtoAdapter.STRING.decode(reader)
            5 -> timeout = ProtoAdapter.INT64.decode(reader)
            6 -> encrypt = ProtoAdapter.STRING.decode(reader)
            // A compress number with no CompressType constant throws; compress then stays
            // COMPRESS_TYPE_NONE and the raw number is stored as a varint under tag 7, so it is
            // sent again on encode, after the known fields.
            7 -> try {
              compress = CompressType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            8 -> is_b_version = ProtoAdapter.BOOL.decode(reader)
            // Same recovery for reason: it stays RPC_REASON_NONE and the unmapped number survives
            // in unknownFields under tag 9.
            9 -> try {
              reason = RPCReason.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return ReqControl(
          service = service,
          method = method,
          seqid = seqid,
          route_key = route_key,
          timeout = timeout,
          encrypt = encrypt,
          compress = compress,
          is_b_version = is_b_version,
          reason = reason,
          unknownFields = unknownFields
        )
      }

      // Clears only unknownFields; service, method, encrypt and the other declared fields are
      // kept.
      override fun redact(value: ReqControl): ReqControl = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  // New instance with the given fields replaced; unknownFields is kept unless passed, so retained
  // unknown data is sent again.
  fun copy(
    service: String = this.service,
    method: String = this.method,
    seqid: Long = this.seqid,
    route_key: String = this.route_key,
    timeout: Long = this.timeout,
    encrypt: String = this.encrypt,
    compress: CompressType = this.compress,
    is_b_version: Boolean = this.is_b_version,
    reason: RPCReason = this.reason,
    unknownFields: ByteString = this.unknownFields
  ): ReqControl = ReqControl(service, method, seqid, route_key, timeout, encrypt, compress, is_b_version, reason, unknownFields)

  // Requires equal unknownFields and all nine fields; a message with extra unknown bytes is not
  // equal to one without.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReqControl) return false
    if (unknownFields != other.unknownFields) return false
    if (service != other.service) return false
    if (method != other.method) return false
    if (seqid != other.seqid) return false
    if (route_key != other.route_key) return false
    if (timeout != other.timeout) return false
    if (encrypt != other.encrypt) return false
    if (compress != other.compress) return false
    if (is_b_version != other.is_b_version) return false
    if (reason != other.reason) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the base class's cached value, where 0 means not computed; a genuine hash of 0 is
    // simply recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step is result * 37 + field hash in tag order: an unknownFields hash of 1 and a
      // service hash of 3 give 40, and Int overflow wraps silently.
      result = result * 37 + service.hashCode()
      result = result * 37 + method.hashCode()
      result = result * 37 + seqid.hashCode()
      result = result * 37 + route_key.hashCode()
      result = result * 37 + timeout.hashCode()
      result = result * 37 + encrypt.hashCode()
      result = result * 37 + compress.hashCode()
      result = result * 37 + is_b_version.hashCode()
      result = result * 37 + reason.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Shows every field, defaults included, in tag order; strings go through sanitize, and
  // unknownFields are not printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "service=${sanitize(service)}"
    result += "method=${sanitize(method)}"
    result += "seqid=$seqid"
    result += "route_key=${sanitize(route_key)}"
    result += "timeout=$timeout"
    result += "encrypt=${sanitize(encrypt)}"
    result += "compress=$compress"
    result += "is_b_version=$is_b_version"
    result += "reason=$reason"
    return result.joinToString(prefix = "ReqControl{", separator = ", ", postfix = "}")
  }
}

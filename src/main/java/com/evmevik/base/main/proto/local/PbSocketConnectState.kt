/*
 * Wire proto3 message pairing an int state with a host string; the adapter writes only non-default
 * fields, reads tags in any order with the last value winning, and carries unknown tags through in
 * unknownFields.
 */
package com.evmevik.base.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Socket state change: state (0 none, 1 connecting, 2 open, 3 closed) and the connection url.
 */
public class PbSocketConnectState(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val state: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val host: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbSocketConnectState, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; new values are made with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbSocketConnectState) return false
    // Unknown bytes take part in equality, so a message decoded from input with extra tags is not
    // equal to one built with the same state and host.
    if (unknownFields != other.unknownFields) return false
    if (state != other.state) return false
    if (host != other.host) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // 0 means not yet computed; the computed value is stored in the Message hashCode field for
    // later calls.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + state.hashCode()
      result = result * 37 + host.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """state=$state"""
    result += """host=$host"""
    // Both fields are always printed, so an empty host shows as "host=".
    return result.joinToString(prefix = "PbSocketConnectState{", separator = ", ", postfix = "}")
  }

  /**
   * copy builds a new message; arguments left out keep this message's values, including its
   * unknown fields.
   */
  public fun copy(
    state: Int = this.state,
    host: String = this.host,
    unknownFields: ByteString = this.unknownFields,
  ): PbSocketConnectState = PbSocketConnectState(state, host, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbSocketConnectState> = object : ProtoAdapter<PbSocketConnectState>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbSocketConnectState::class, 
      "type.googleapis.com/flat.proto.PbSocketConnectState", 
      Syntax.PROTO_3, 
      null, 
      "pb_statistics.proto"
    ) {
      override fun encodedSize(`value`: PbSocketConnectState): Int {
        var size = value.unknownFields.size
        // A state of 0 and an empty host both cost nothing; state 2 with host "h" takes 5 bytes, 2
        // for the int and 3 for the string (tag, length, one byte).
        if (value.state != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.state)
        if (value.host != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.host)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbSocketConnectState) {
        if (value.state != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.state)
        if (value.host != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.host)
        // Unknown fields are appended after the known ones.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbSocketConnectState) {
        // Reverse order of the forward encode, since this writer prepends; the resulting bytes are
        // the same.
        writer.writeBytes(value.unknownFields)
        if (value.host != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.host)
        if (value.state != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.state)
      }

      override fun decode(reader: ProtoReader): PbSocketConnectState {
        var state: Int = 0
        var host: String = ""
        // forEachTag reads until the message ends and returns any bytes kept by readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> state = ProtoAdapter.INT32.decode(reader)
            2 -> host = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbSocketConnectState(
          state = state,
          host = host,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared, so state and host stay as they were.
      override fun redact(`value`: PbSocketConnectState): PbSocketConnectState = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds a request that carries one sound action, with a proto3 adapter that turns it into protobuf
 * bytes and back. An instance is immutable. Changes go through copy or through the Builder, which
 * newBuilder fills with the current action and unknown fields. The ADAPTER writes the action under
 * tag 1 only when it differs from NONE. It passes any tag it does not recognise through as a raw
 * unknown field, so a decode then encode round trip keeps that tag.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class PbLocalCallSoundReq(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalCallSoundAction#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val action: PbLocalCallSoundAction = PbLocalCallSoundAction.PbLocalCallSoundAction_NONE,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalCallSoundReq, PbLocalCallSoundReq.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.action = action
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields count toward equality, so two requests with the same action but different kept
   * unknown tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalCallSoundReq) return false
    if (unknownFields != other.unknownFields) return false
    return action == other.action
  }

  override fun hashCode(): Int {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a hash
    // that really works out to 0 is simply recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=$action"""
    return result.joinToString(prefix = "PbLocalCallSoundReq{", separator = ", ", postfix = "}")
  }

  fun copy(action: PbLocalCallSoundAction = this.action, unknownFields: ByteString =
      this.unknownFields): PbLocalCallSoundReq = PbLocalCallSoundReq(action, unknownFields)

  /**
   * The mutable counterpart of the message; build() joins the collected unknown fields with the
   * current action into a new immutable request.
   */
  public class Builder : Message.Builder<PbLocalCallSoundReq, Builder>() {
    @JvmField
    public var action: PbLocalCallSoundAction = PbLocalCallSoundAction.PbLocalCallSoundAction_NONE

    public fun action(action: PbLocalCallSoundAction): Builder {
      this.action = action
      return this
    }

    override fun build(): PbLocalCallSoundReq = PbLocalCallSoundReq(
      action = action,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbLocalCallSoundReq> = object :
        ProtoAdapter<PbLocalCallSoundReq>(
      FieldEncoding.LENGTH_DELIMITED,
      PbLocalCallSoundReq::class,
      "type.googleapis.com/o2.local.PbLocalCallSoundReq",
      Syntax.PROTO_3,
      null,
      "pb_local_req.proto"
    ) {
      // A NONE action adds nothing because the default is left off the wire, so a request with no
      // action and no unknown fields encodes to zero bytes.
      override fun encodedSize(`value`: PbLocalCallSoundReq): Int {
        var size = value.unknownFields.size
        if (value.action != PbLocalCallSoundAction.PbLocalCallSoundAction_NONE) size +=
            PbLocalCallSoundAction.ADAPTER.encodedSizeWithTag(1, value.action)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalCallSoundReq) {
        if (value.action != PbLocalCallSoundAction.PbLocalCallSoundAction_NONE)
            PbLocalCallSoundAction.ADAPTER.encodeWithTag(writer, 1, value.action)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown fields are written first here
      // and end up after tag 1 in the output, the same as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalCallSoundReq) {
        writer.writeBytes(value.unknownFields)
        if (value.action != PbLocalCallSoundAction.PbLocalCallSoundAction_NONE)
            PbLocalCallSoundAction.ADAPTER.encodeWithTag(writer, 1, value.action)
      }

      override fun decode(reader: ProtoReader): PbLocalCallSoundReq {
        var action: PbLocalCallSoundAction = PbLocalCallSoundAction.PbLocalCallSoundAction_NONE
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the enum adapter does not know the number, action stays NONE and the raw number
            // is kept as an unknown varint under tag 1, so re-encoding still emits it.
            1 -> try {
              action = PbLocalCallSoundAction.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalCallSoundReq(
          action = action,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown fields; the action is kept as is.
      override fun redact(`value`: PbLocalCallSoundReq): PbLocalCallSoundReq =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

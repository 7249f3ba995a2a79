/*
 * Represents a room charm notice as a proto3 message. It holds an action of type PbCharmNoticeType
 * and four string ids (calculator, start, supporter and charming uid), and ADAPTER converts it to
 * and from wire bytes. ADAPTER.decode starts every field at its default and overwrites it for each
 * tag it sees. Encoding skips any field still at its default, so a default-valued field and an
 * absent one look the same on both sides. Bytes for tags the class does not know are carried in
 * unknownFields, written back on encode, and counted by equals, hashCode and copy.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every property has a default, so the no-argument constructor gives the same value that decoding
 * a zero-byte payload produces.
 */
class PbRoomCharmNotice(
    @field:WireField(adapter = "com.o2.main.proto.net.PbCharmNoticeType#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
    val act: PbCharmNoticeType = PbCharmNoticeType.PbCharmNoticeType_NONE,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "calculatorId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
    val calculator_id: kotlin.String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "startUid", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2, tag = 3)
    val start_uid: kotlin.String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "supporterUid", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3, tag = 4)
    val supporter_uid: kotlin.String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "charmingUid", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4, tag = 5)
    val charming_uid: kotlin.String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomCharmNotice, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws. To get a changed instance, use copy, since this class has no builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomCharmNotice) return false
        // Unknown field bytes take part in equality, so two notices with identical known fields
        // but different unrecognised tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (act != other.act) return false
        if (calculator_id != other.calculator_id) return false
        if (start_uid != other.start_uid) return false
        if (supporter_uid != other.supporter_uid) return false
        if (charming_uid != other.charming_uid) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not yet computed
        var hashCode = super.hashCode
        // A computed hash that happens to be 0 looks the same as "not cached", so such a value is
        // recomputed on each call; the result is still correct.
        if (hashCode == 0) {
            // Folds unknownFields and then each field in tag order with multiplier 37, letting Int
            // overflow wrap. Order matters, so swapping the values of two fields changes the hash.
            hashCode = ((((unknownFields.hashCode() * 37 + act.hashCode()) * 37 + calculator_id.hashCode()) * 37 +
                start_uid.hashCode()) * 37 + supporter_uid.hashCode()) * 37 + charming_uid.hashCode()
            super.hashCode = hashCode
        }
        return hashCode
    }

    override fun toString(): kotlin.String {
        val result = mutableListOf<kotlin.String>()
        result += "act=$act"
        // String fields go through sanitize, while act is printed by its own toString. The output
        // has the shape PbRoomCharmNotice{act=..., calculator_id=..., start_uid=...,
        // supporter_uid=..., charming_uid=...}.
        result += "calculator_id=${sanitize(calculator_id)}"
        result += "start_uid=${sanitize(start_uid)}"
        result += "supporter_uid=${sanitize(supporter_uid)}"
        result += "charming_uid=${sanitize(charming_uid)}"
        return result.joinToString(separator = ", ", prefix = "PbRoomCharmNotice{", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so copy(start_uid = "u1") changes one field and
     * keeps the rest, including unknownFields.
     */
    fun copy(
        act: PbCharmNoticeType = this.act,
        calculator_id: kotlin.String = this.calculator_id,
        start_uid: kotlin.String = this.start_uid,
        supporter_uid: kotlin.String = this.supporter_uid,
        charming_uid: kotlin.String = this.charming_uid,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomCharmNotice = PbRoomCharmNotice(act, calculator_id, start_uid, supporter_uid, charming_uid, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomCharmNotice> = object : ProtoAdapter<PbRoomCharmNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbRoomCharmNotice::class, 
            "type.googleapis.com/o2.net.PbRoomCharmNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            override fun decode(reader: ProtoReader): PbRoomCharmNotice {
                var act: PbCharmNoticeType = PbCharmNoticeType.PbCharmNoticeType_NONE
                var calculator_id: kotlin.String = ""
                var start_uid: kotlin.String = ""
                var supporter_uid: kotlin.String = ""
                var charming_uid: kotlin.String = ""
                // forEachTag calls the lambda once per field in the input and returns the bytes
                // gathered by readUnknownField and addUnknownField. A repeated tag overwrites the
                // earlier value, so the last occurrence wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If PbCharmNoticeType has no constant for the enum number, act stays at
                        // NONE and the raw number is stored as a varint unknown field under tag 1,
                        // so re-encoding keeps it.
                        1 -> try {
                            act = PbCharmNoticeType.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> calculator_id = ProtoAdapter.STRING.decode(reader)
                        3 -> start_uid = ProtoAdapter.STRING.decode(reader)
                        4 -> supporter_uid = ProtoAdapter.STRING.decode(reader)
                        5 -> charming_uid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbRoomCharmNotice(act = act, calculator_id = calculator_id, start_uid = start_uid, supporter_uid = supporter_uid, charming_uid = charming_uid, unknownFields = unknownFields)
            }

            // Proto3 identity values are left out. A notice with act NONE and all strings empty
            // writes only its unknownFields, which is zero bytes for an instance built with
            // defaults.
            override fun encode(writer: ProtoWriter, value: PbRoomCharmNotice) {
                if (value.act != PbCharmNoticeType.PbCharmNoticeType_NONE) PbCharmNoticeType.ADAPTER.encodeWithTag(writer, 1, value.act)
                if (value.calculator_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.calculator_id)
                if (value.start_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.start_uid)
                if (value.supporter_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.supporter_uid)
                if (value.charming_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.charming_uid)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
            // order of the forward encode. Unknown bytes go first, then tags 5 down to 1, which
            // yields the same byte sequence.
            override fun encode(writer: ReverseProtoWriter, value: PbRoomCharmNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.charming_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.charming_uid)
                if (value.supporter_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.supporter_uid)
                if (value.start_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.start_uid)
                if (value.calculator_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.calculator_id)
                if (value.act != PbCharmNoticeType.PbCharmNoticeType_NONE) PbCharmNoticeType.ADAPTER.encodeWithTag(writer, 1, value.act)
            }

            // Must skip exactly the fields encode skips. Example: with only calculator_id = "ab"
            // set, the size is 1 tag byte + 1 length byte + 2 data bytes = 4.
            override fun encodedSize(value: PbRoomCharmNotice): Int {
                var size = value.unknownFields.size
                if (value.act != PbCharmNoticeType.PbCharmNoticeType_NONE) size += PbCharmNoticeType.ADAPTER.encodedSizeWithTag(1, value.act)
                if (value.calculator_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.calculator_id)
                if (value.start_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.start_uid)
                if (value.supporter_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.supporter_uid)
                if (value.charming_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.charming_uid)
                return size
            }

            // No field is marked for redaction, so only the unknown bytes are dropped and every
            // known value is kept.
            override fun redact(value: PbRoomCharmNotice): PbRoomCharmNotice = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}

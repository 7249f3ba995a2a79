/*
 * Holds a proto3 message that pairs a FeatureKey with a FeatureStatus, and an ADAPTER that
 * converts it to and from protobuf bytes. Each field is left out of the encoding while it holds
 * its zero-valued NONE constant, so a message with both defaults encodes to just its unknownFields
 * bytes. Decoding starts from those defaults, fills fields in by tag, and keeps unrecognised tags
 * and unrecognised enum numbers as unknownFields. Re-encoding then passes those bytes through.
 * equals, hashCode and copy all take unknownFields into account, so two messages with equal key
 * and status but different unknown bytes are not equal.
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
import okio.ByteString

class Feature(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.FeatureKey#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val key: FeatureKey = FeatureKey.FEATURE_KEY_NONE,
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.FeatureStatus#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val status: FeatureStatus = FeatureStatus.FEATURE_STATUS_NONE,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Feature, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so modified instances have to be made with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        key: FeatureKey = this.key,
        status: FeatureStatus = this.status,
        unknownFields: ByteString = this.unknownFields
    ): Feature = Feature(key, status, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Feature) return false
        if (unknownFields != other.unknownFields) return false
        if (key != other.key) return false
        if (status != other.status) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, and 0 means not yet computed. A
     * message whose hash really comes out as 0 is recomputed on every call, but it still gets the
     * same answer.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + key.hashCode()
            result = result * 37 + status.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """key=$key"""
        result += """status=$status"""
        return result.joinToString(prefix = "Feature{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Feature> = object : ProtoAdapter<Feature>(
            FieldEncoding.LENGTH_DELIMITED, 
            Feature::class, 
            "type.googleapis.com/o2.net.Feature", 
            Syntax.PROTO_3, 
            null, 
            "api/feature_svc.proto"
        ) {
            // Must use the same skip conditions as both encode overloads, or the length prefix
            // written for an enclosing message would disagree with the bytes actually written.
            // Unknown bytes are counted in full.
            override fun encodedSize(`value`: Feature): Int {
                var size = value.unknownFields.size
                if (value.key != FeatureKey.FEATURE_KEY_NONE) size += FeatureKey.ADAPTER.encodedSizeWithTag(1, value.key)
                if (value.status != FeatureStatus.FEATURE_STATUS_NONE) size += FeatureStatus.ADAPTER.encodedSizeWithTag(2, value.status)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Feature) {
                if (value.key != FeatureKey.FEATURE_KEY_NONE) FeatureKey.ADAPTER.encodeWithTag(writer, 1, value.key)
                if (value.status != FeatureStatus.FEATURE_STATUS_NONE) FeatureStatus.ADAPTER.encodeWithTag(writer, 2, value.status)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end toward the front, so the steps run
            // in the opposite order to the forward encode. The output is the same either way: tag
            // 1, then tag 2, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: Feature) {
                writer.writeBytes(value.unknownFields)
                if (value.status != FeatureStatus.FEATURE_STATUS_NONE) FeatureStatus.ADAPTER.encodeWithTag(writer, 2, value.status)
                if (value.key != FeatureKey.FEATURE_KEY_NONE) FeatureKey.ADAPTER.encodeWithTag(writer, 1, value.key)
            }

            override fun decode(reader: ProtoReader): Feature {
                var key: FeatureKey = FeatureKey.FEATURE_KEY_NONE
                var status: FeatureStatus = FeatureStatus.FEATURE_STATUS_NONE
                // forEachTag returns the unknown fields gathered during the loop. If a tag
                // repeats, its later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            key = FeatureKey.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> try {
                            status = FeatureStatus.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Feature(
                    key = key,
                    status = status,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped, while key and status are kept unchanged.
            override fun redact(`value`: Feature): Feature = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}

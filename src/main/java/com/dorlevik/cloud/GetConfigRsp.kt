/*
 * Holds a configuration response with a list of Config entries, a list of delete keys and one
 * pub_para string, and converts it to and from protocol buffer bytes. The companion ADAPTER does
 * all sizing, encoding, decoding and redaction, and CREATOR reuses it, so parceling goes through
 * the same byte form. Instances don't change after construction, and copy() builds a new message.
 * Fields the decoder doesn't recognise are kept in unknownFields and written back on encode, so
 * they survive a decode and re-encode.
 */
package com.dorlevik.cloud

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * pub_para is marked OMIT_IDENTITY, so its empty default is never written to the bytes, and an
 * absent tag 10 decodes back to empty.
 */
class GetConfigRsp(
    configs: List<Config> = emptyList(),
    delete_keys: List<String> = emptyList(),
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        jsonName = "pubPara",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val pub_para: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GetConfigRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.dorlevik.cloud.Config#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * The message stores an unmodifiable copy of the list, so later changes to the list passed in
     * don't reach it.
     */
    val configs: List<Config> = immutableCopyOf("configs", configs)

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
        jsonName = "deleteKeys",
    )
    val delete_keys: List<String> = immutableCopyOf("delete_keys", delete_keys)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        configs: List<Config> = this.configs,
        delete_keys: List<String> = this.delete_keys,
        pub_para: String = this.pub_para,
        unknownFields: ByteString = this.unknownFields,
    ): GetConfigRsp = GetConfigRsp(configs, delete_keys, pub_para, unknownFields)

    /**
     * Unknown fields count toward equality, so two messages with the same known fields but
     * different unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetConfigRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (configs != other.configs) return false
        if (delete_keys != other.delete_keys) return false
        if (pub_para != other.pub_para) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field starts at 0 and caches the first result. A hash that
        // happens to come out as 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + configs.hashCode()
            result = result * 37 + delete_keys.hashCode()
            result = result * 37 + pub_para.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Empty lists are left out of the text, but pub_para always appears. For example, one delete
     * key k and no configs prints GetConfigRsp{delete_keys=[k], pub_para=}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (configs.isNotEmpty()) result += """configs=$configs"""
        if (delete_keys.isNotEmpty()) result += """delete_keys=${sanitize(delete_keys)}"""
        result += """pub_para=${sanitize(pub_para)}"""
        return result.joinToString(prefix = "GetConfigRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetConfigRsp> = object : ProtoAdapter<GetConfigRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetConfigRsp::class,
            "type.googleapis.com/api.app.config.GetConfigRsp",
            Syntax.PROTO_3,
            null,
            "common/app-config.proto"
        ) {
            override fun encodedSize(value: GetConfigRsp): Int {
                // Sizing starts from the unknown-field bytes. An empty list adds nothing, and the
                // string counts only when it is non-empty, matching what encode writes.
                var size = value.unknownFields.size
                size += Config.ADAPTER.asRepeated().encodedSizeWithTag(1, value.configs)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.delete_keys)
                if (value.pub_para != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.pub_para)
                return size
            }

            // Writes tags 1, 2 and 10 in that order and appends the preserved unknown fields last.
            override fun encode(writer: ProtoWriter, value: GetConfigRsp) {
                Config.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.configs)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.delete_keys)
                if (value.pub_para != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pub_para)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
            // opposite order to the forward encode to give the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: GetConfigRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.pub_para != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pub_para)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.delete_keys)
                Config.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.configs)
            }

            // Every occurrence of tags 1 and 2 is appended in arrival order. If tag 10 appears
            // more than once, the last value wins.
            override fun decode(reader: ProtoReader): GetConfigRsp {
                val configs = mutableListOf<Config>()
                val delete_keys = mutableListOf<String>()
                var pub_para: String = ""
                // forEachTag returns the bytes of each field passed to readUnknownField, and these
                // become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> configs.add(Config.ADAPTER.decode(reader))
                        2 -> delete_keys.add(ProtoAdapter.STRING.decode(reader))
                        10 -> pub_para = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetConfigRsp(
                    configs = configs,
                    delete_keys = delete_keys,
                    pub_para = pub_para,
                    unknownFields = unknownFields
                )
            }

            // Each Config is redacted through its own adapter and the unknown fields are dropped.
            // delete_keys and pub_para are kept unchanged.
            override fun redact(value: GetConfigRsp): GetConfigRsp = value.copy(
                configs = value.configs.redactElements(Config.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Built from ADAPTER, so parceled contents follow the same protocol buffer layout as
         * encode.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GetConfigRsp> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}

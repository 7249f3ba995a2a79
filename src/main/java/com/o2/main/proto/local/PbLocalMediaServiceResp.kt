/*
 * Holds a proto3 response made of an int32 status code, a string-to-string map and a repeated list
 * of PbLocalMusic, plus the raw bytes of any fields it did not recognise. The companion ADAPTER
 * drives all wire conversion: decode gathers tags into mutable locals and then calls the
 * constructor, which stores the map and list through immutableCopyOf. Forward encode writes tags
 * 1, 2, 3 and then the unknown bytes, and the reverse-writer encode writes the same parts in the
 * opposite order. Builder sets fields one at a time before build(), and newBuilder seeds a Builder
 * from an existing instance so that it can be edited and rebuilt. hashCode is computed once and
 * cached in the base class.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * A code of 0 is the proto3 default, and OMIT_IDENTITY means it is never written to the wire, so a
 * decoded message with no tag 1 reads back as 0.
 */
class PbLocalMediaServiceResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val code: Int = 0,
    params: Map<String, String> = emptyMap(),
    musics: List<PbLocalMusic> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalMediaServiceResp, PbLocalMediaServiceResp.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1
    )
    /**
     * On the wire this map goes out as repeated tag-2 entries, and each entry carries a string key
     * and a string value.
     */
    val params: Map<String, String> = immutableCopyOf("params", params)

    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.local.PbLocalMusic#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 2
    )
    val musics: List<PbLocalMusic> = immutableCopyOf("musics", musics)

    fun copy(
        code: Int = this.code,
        params: Map<String, String> = this.params,
        musics: List<PbLocalMusic> = this.musics,
        unknownFields: ByteString = this.unknownFields
    ): PbLocalMediaServiceResp = PbLocalMediaServiceResp(code, params, musics, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalMediaServiceResp) return false
        // Unknown bytes take part in equality, so two messages with the same code, params and
        // musics are unequal if they preserved different unrecognised fields.
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        if (params != other.params) return false
        if (musics != other.musics) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 means the hash has not been computed yet; if the real hash happens
        // to be 0, it is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + params.hashCode()
            result = result * 37 + musics.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """code=$code"""
        // The code always appears, even when it is 0, but an empty map or list is left out, so a
        // default instance prints as PbLocalMediaServiceResp{code=0}.
        if (params.isNotEmpty()) result += """params=$params"""
        if (musics.isNotEmpty()) result += """musics=$musics"""
        return result.joinToString(prefix = "PbLocalMediaServiceResp{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.code = code
        builder.params = params
        builder.musics = musics
        // Unknown fields are carried over so that build() on this Builder keeps them in the
        // rebuilt message.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * The fields are public and mutable for Java access, and each setter returns this so calls can
     * be chained before build().
     */
    public class Builder : Message.Builder<PbLocalMediaServiceResp, Builder>() {
        @JvmField
        public var code: Int = 0

        @JvmField
        public var params: Map<String, String> = emptyMap()

        @JvmField
        public var musics: List<PbLocalMusic> = emptyList()

        public fun code(code: Int): Builder {
            this.code = code
            return this
        }

        public fun params(params: Map<String, String>): Builder {
            this.params = params
            return this
        }

        public fun musics(musics: List<PbLocalMusic>): Builder {
            this.musics = musics
            return this
        }

        /**
         * buildUnknownFields supplies whatever unknown bytes were added, for example through
         * newBuilder.
         */
        override fun build(): PbLocalMediaServiceResp = PbLocalMediaServiceResp(
            code = code,
            params = params,
            musics = musics,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalMediaServiceResp> = object : ProtoAdapter<PbLocalMediaServiceResp>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLocalMediaServiceResp::class, 
            "type.googleapis.com/o2.local.PbLocalMediaServiceResp", 
            Syntax.PROTO_3, 
            null, 
            "pb_local_resp.proto"
        ) {
            // The map adapter is created lazily on first use and then reused for size, encode and
            // decode.
            private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy { com.squareup.wire.ProtoAdapter.Companion.newMapAdapter(com.squareup.wire.ProtoAdapter.Companion.STRING, com.squareup.wire.ProtoAdapter.Companion.STRING) }

            override fun encodedSize(value: PbLocalMediaServiceResp): Int {
                var size = value.unknownFields.size
                // This size check must match encode exactly: a code of 0 adds no bytes here
                // because encode skips it too.
                if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                size += paramsAdapter.encodedSizeWithTag(2, value.params)
                size += PbLocalMusic.ADAPTER.asRepeated().encodedSizeWithTag(3, value.musics)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbLocalMediaServiceResp) {
                if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
                paramsAdapter.encodeWithTag(writer, 2, value.params)
                PbLocalMusic.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.musics)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so it writes the parts in the
            // opposite order to the forward encode (unknown bytes, then tags 3, 2, 1), which gives
            // the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalMediaServiceResp) {
                writer.writeBytes(value.unknownFields)
                PbLocalMusic.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.musics)
                paramsAdapter.encodeWithTag(writer, 2, value.params)
                if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
            }

            // The locals start at the constructor defaults, so tags that are absent from the input
            // leave 0 and empty collections.
            override fun decode(reader: ProtoReader): PbLocalMediaServiceResp {
                var code: Int = 0
                val params = mutableMapOf<String, String>()
                val musics = mutableListOf<PbLocalMusic>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> code = ProtoAdapter.INT32.decode(reader)
                        // Map entries may arrive as several tag-2 records; putAll merges them, so
                        // when a key repeats, the later value wins.
                        2 -> params.putAll(paramsAdapter.decode(reader))
                        // Each tag-3 record decodes to one PbLocalMusic, and the list keeps the
                        // order in which they arrived.
                        3 -> musics.add(PbLocalMusic.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalMediaServiceResp(
                    code = code,
                    params = params,
                    musics = musics,
                    unknownFields = unknownFields
                )
            }

            // Redacting clears the unknown bytes and redacts each music through its own adapter,
            // while code and params are kept unchanged.
            override fun redact(value: PbLocalMediaServiceResp): PbLocalMediaServiceResp = value.copy(
                musics = value.musics.redactElements(PbLocalMusic.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}

/*
 * Holds one proto3 response: an integer code, a message text, a string-to-string params map, a
 * JSON text field, and the bytes of any tags it does not recognise. The Builder assembles values
 * field by field. The companion ADAPTER sizes, writes and reads the wire form. The decoder gathers
 * params into a mutable map, and the constructor then copies it into the message. Code 0 and empty
 * strings are never written, so a field holding its default reads back the same as a field that
 * was absent.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Message - PbLocalNewGameResp
 *
 * @property code - 返回code
 * @property msg - 返回提示
 * @property params - 参数
 * @property ry_resp_json - 带过来的json字段
 */
class PbLocalNewGameResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val code: Int = 0,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val msg: String = "",

    params: Map<String, String> = emptyMap(),

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ryRespJson",
        schemaIndex = 3
    )
    val ry_resp_json: String = "",

    unknownFields: ByteString = ByteString.EMPTY

) : Message<PbLocalNewGameResp, PbLocalNewGameResp.Builder>(ADAPTER, unknownFields) {

    /**
     * params is declared in the body, not in the constructor, so the constructor argument can be
     * copied before it is stored; it needs no identity label because an empty map writes no
     * entries.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2
    )
    /**
     * Wire's immutableCopyOf keeps later changes to the caller's map, such as the map decode
     * fills, from reaching this message.
     */
    val params: Map<String, String> = immutableCopyOf("params", params)

    /**
     * Passes unknownFields across as well, so building the message again through the builder keeps
     * unrecognised tags.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.code = code
        builder.msg = msg
        builder.params = params
        builder.ry_resp_json = ry_resp_json
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * unknownFields count too, so two messages whose known fields match but which carry different
     * unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalNewGameResp) return false
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        if (msg != other.msg) return false
        if (params != other.params) return false
        if (ry_resp_json != other.ry_resp_json) return false
        return true
    }

    /**
     * hashCode is a field in Message that caches the result, with 0 meaning not yet computed; a
     * real hash of 0 is therefore worked out again on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + msg.hashCode()
            result = result * 37 + params.hashCode()
            result = result * 37 + ry_resp_json.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Strings pass through Wire's sanitize; params appears only when it has entries; unknownFields
     * are never printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """code=$code"""
        result += """msg=${sanitize(msg)}"""
        if (params.isNotEmpty()) result += """params=$params"""
        result += """ry_resp_json=${sanitize(ry_resp_json)}"""
        return result.joinToString(prefix = "PbLocalNewGameResp{", separator = ", ", postfix = "}")
    }

    /**
     * The result goes through the primary constructor, so the params passed in are copied again.
     */
    fun copy(
        code: Int = this.code,
        msg: String = this.msg,
        params: Map<String, String> = this.params,
        ry_resp_json: String = this.ry_resp_json,
        unknownFields: ByteString = this.unknownFields
    ): PbLocalNewGameResp = PbLocalNewGameResp(code, msg, params, ry_resp_json, unknownFields)

    /**
     * A mutable builder with public fields for Java callers and chainable setters; none of them
     * check the values they are given.
     */
    public class Builder : Message.Builder<PbLocalNewGameResp, Builder>() {
        @JvmField
        public var code: Int = 0

        @JvmField
        public var msg: String = ""

        @JvmField
        public var params: Map<String, String> = emptyMap()

        @JvmField
        public var ry_resp_json: String = ""

        public fun code(code: Int): Builder {
            this.code = code
            return this
        }

        public fun msg(msg: String): Builder {
            this.msg = msg
            return this
        }

        public fun params(params: Map<String, String>): Builder {
            this.params = params
            return this
        }

        public fun ry_resp_json(ry_resp_json: String): Builder {
            this.ry_resp_json = ry_resp_json
            return this
        }

        // buildUnknownFields returns the bytes added through addUnknownFields, for example by
        // newBuilder.
        override fun build(): PbLocalNewGameResp = PbLocalNewGameResp(
            code = code,
            msg = msg,
            params = params,
            ry_resp_json = ry_resp_json,
            unknownFields = buildUnknownFields()
        )
    }

    companion object {

        private const val serialVersionUID: Long = 0L

        /**
         * A message is written length-delimited; the type URL and the proto file name describe the
         * message to Wire.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalNewGameResp> = object :
            ProtoAdapter<PbLocalNewGameResp>(
                FieldEncoding.LENGTH_DELIMITED,
                PbLocalNewGameResp::class,
                "type.googleapis.com/o2.local.PbLocalNewGameResp",
                Syntax.PROTO_3,
                null,
                "pb_local_resp.proto"
            ) {
            // Made on first use; it writes each map entry as its own tag-3 entry with a string key
            // and a string value.
            private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(
                    ProtoAdapter.STRING,
                    ProtoAdapter.STRING
                )
            }

            // Must equal the byte count that encode writes, so it skips the same defaults; for
            // example, code 5 adds 2 bytes: one tag byte and one varint byte.
            override fun encodedSize(value: PbLocalNewGameResp): Int {
                var size = value.unknownFields.size
                if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                if (value.msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
                size += paramsAdapter.encodedSizeWithTag(3, value.params)
                if (value.ry_resp_json != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    4,
                    value.ry_resp_json
                )
                return size
            }

            // Writes tags 1 to 4 in rising order, then appends the unrecognised bytes unchanged.
            override fun encode(writer: ProtoWriter, value: PbLocalNewGameResp) {
                if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
                paramsAdapter.encodeWithTag(writer, 3, value.params)
                if (value.ry_resp_json != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    4,
                    value.ry_resp_json
                )
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the back, so the steps run in the opposite
            // order to produce the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbLocalNewGameResp) {
                writer.writeBytes(value.unknownFields)
                if (value.ry_resp_json != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    4,
                    value.ry_resp_json
                )
                paramsAdapter.encodeWithTag(writer, 3, value.params)
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
                if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
            }

            // Fields missing from the input keep their defaults, and a scalar tag that appears
            // more than once keeps its last value; forEachTag returns the bytes gathered by
            // readUnknownField.
            override fun decode(reader: ProtoReader): PbLocalNewGameResp {
                val params = mutableMapOf<String, String>()
                var code = 0
                var msg = ""
                var ry_resp_json = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> code = ProtoAdapter.INT32.decode(reader)
                        2 -> msg = ProtoAdapter.STRING.decode(reader)
                        // Each tag-3 entry is merged into the map, so a key that repeats keeps its
                        // last value.
                        3 -> params.putAll(paramsAdapter.decode(reader))
                        4 -> ry_resp_json = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalNewGameResp(
                    code = code,
                    msg = msg,
                    params = params,
                    ry_resp_json = ry_resp_json,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only the unrecognised bytes are dropped and
            // every known value is kept.
            override fun redact(value: PbLocalNewGameResp): PbLocalNewGameResp {
                return value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
        }
    }
}

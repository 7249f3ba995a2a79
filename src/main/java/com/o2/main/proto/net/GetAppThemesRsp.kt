/*
 * Holds a reply that carries at most one AppTheme, and turns it into protobuf bytes and back
 * through the ADAPTER singleton. The constructor takes the decoded theme and any bytes the schema
 * does not recognise. Message keeps those bytes and the adapter writes them back unchanged, so
 * they survive a decode and encode round trip. A caller that encodes gets encodedSize first and
 * then one of the two encode methods. decode rebuilds an instance through the same constructor
 * that copy uses.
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

/**
 * theme is an OMIT_IDENTITY field, so a null theme writes no bytes at all and decodes back as
 * null.
 */
class GetAppThemesRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.AppTheme#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val theme: AppTheme? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetAppThemesRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every call throws, so to change a field, call copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetAppThemesRsp> = object :
            ProtoAdapter<GetAppThemesRsp>(
                FieldEncoding.LENGTH_DELIMITED,
                GetAppThemesRsp::class,
                "type.googleapis.com/o2.net.GetAppThemesRsp",
                Syntax.PROTO_3,
                null,
                "api/app_theme_svc.proto"
            ) {
            override fun encodedSize(value: GetAppThemesRsp): Int {
                var size = value.unknownFields.size
                // A present theme adds its key, length prefix and body, all sized by the nested
                // adapter, while unknown bytes count at their raw length.
                if (value.theme != null) size += AppTheme.ADAPTER.encodedSizeWithTag(1, value.theme)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetAppThemesRsp) {
                if (value.theme != null) AppTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing unknown bytes first
            // places them after the theme in the final output.
            override fun encode(writer: ReverseProtoWriter, value: GetAppThemesRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.theme != null) AppTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
            }

            override fun decode(reader: ProtoReader): GetAppThemesRsp {
                var theme: AppTheme? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A second tag-1 entry replaces the first rather than merging with it, so
                        // the last occurrence in the input wins.
                        1 -> theme = AppTheme.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetAppThemesRsp(
                    theme = theme,
                    unknownFields = unknownFields
                )
            }

            // Runs the theme through its own redaction and drops every unknown byte, since those
            // cannot be checked field by field.
            override fun redact(value: GetAppThemesRsp): GetAppThemesRsp = value.copy(
                theme = value.theme?.let(AppTheme.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    fun copy(theme: AppTheme? = this.theme, unknownFields: ByteString = this.unknownFields):
            GetAppThemesRsp = GetAppThemesRsp(theme, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetAppThemesRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (theme != other.theme) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks the cache as empty, so a hash that really comes out as 0 is worked out again
        // on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null theme adds 0 through Kotlin's null-aware hashCode, leaving the result as the
            // unknownFields hash times 37.
            result = result * 37 + theme.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An absent theme prints as GetAppThemesRsp{}.
        if (theme != null) result += """theme=$theme"""
        return result.joinToString(prefix = "GetAppThemesRsp{", separator = ", ", postfix = "}")
    }
}

/*
 * Carries the parameters of a city listing request as an immutable proto3 message: a country code,
 * an optional page value, a keyword and a last city code, together with any unrecognized field
 * bytes. The companion ADAPTER handles the three strings directly and hands the page field to
 * Page.ADAPTER when sizing, writing, reading and redacting. Empty strings and a null page are
 * never written, so only set fields reach the wire, and decode restores defaults for anything
 * missing. equals, hashCode and toString treat page as nullable.
 */
package com.o2.biz.proto

import com.evmevik.scommon.Page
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
 * * 取得城市列表
 */
class GetCityReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "countryCode",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val country_code: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val page: Page? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val keyword: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "lastCityCode",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    val last_city_code: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCityReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so requests are built through the constructor with named defaults or through
     * copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * page is compared with its own equals, and a null page equals only another null page;
     * unknownFields must also match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetCityReq) return false
        if (unknownFields != other.unknownFields) return false
        if (country_code != other.country_code) return false
        if (page != other.page) return false
        if (keyword != other.keyword) return false
        if (last_city_code != other.last_city_code) return false
        return true
    }

    /**
     * Uses the same cache as Message's hashCode slot, where zero means uncomputed, so a genuine
     * zero result is recomputed each time. A null page contributes 0 to the fold rather than
     * throwing.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + country_code.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + keyword.hashCode()
            result = result * 37 + last_city_code.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Unlike the string fields, page is left out entirely when null instead of being printed, and
     * it is rendered with its own toString rather than sanitized.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """country_code=${sanitize(country_code)}"""
        if (page != null) result += """page=$page"""
        result += """keyword=${sanitize(keyword)}"""
        result += """last_city_code=${sanitize(last_city_code)}"""
        return result.joinToString(prefix = "GetCityReq{", separator = ", ", postfix = "}")
    }

    /**
     * Keeps the same page object and unknown bytes unless overridden; pass page = null to drop the
     * page.
     */
    fun copy(
        country_code: String = this.country_code,
        page: Page? = this.page,
        keyword: String = this.keyword,
        last_city_code: String = this.last_city_code,
        unknownFields: ByteString = this.unknownFields
    ): GetCityReq = GetCityReq(country_code, page, keyword, last_city_code, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetCityReq> = object : ProtoAdapter<GetCityReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetCityReq::class, 
            "type.googleapis.com/bridano.areasvc.GetCityReq", 
            Syntax.PROTO_3, 
            null, 
            "api/area_svc.proto"
        ) {
            // page is counted whenever it is non-null, because message fields are sized on
            // presence rather than on value. For example, a page that encodes to zero content
            // bytes still adds 2 for its key and length bytes. Strings count only when non-empty.
            override fun encodedSize(value: GetCityReq): Int {
                var size = value.unknownFields.size
                if (value.country_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.country_code)
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(2, value.page)
                if (value.keyword != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.keyword)
                if (value.last_city_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                        value.last_city_code)
                return size
            }

            // Writes tags 1 to 4 in order under exactly the same conditions encodedSize checks;
            // the page goes out as a nested length-delimited field through Page.ADAPTER.
            override fun encode(writer: ProtoWriter, value: GetCityReq) {
                if (value.country_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.country_code)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
                if (value.keyword != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.keyword)
                if (value.last_city_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.last_city_code)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes are written first and then tag 4 down to tag 1, which gives the same
            // layout as the forward encode once the buffer is read front to back.
            override fun encode(writer: ReverseProtoWriter, value: GetCityReq) {
                writer.writeBytes(value.unknownFields)
                if (value.last_city_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.last_city_code)
                if (value.keyword != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.keyword)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
                if (value.country_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.country_code)
            }

            // page starts as null rather than as a default Page, so a request without tag 2
            // decodes with page null and callers can tell absence apart; the string fields fall
            // back to empty strings.
            override fun decode(reader: ProtoReader): GetCityReq {
                var country_code: String = ""
                var page: Page? = null
                var keyword: String = ""
                var last_city_code: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> country_code = ProtoAdapter.STRING.decode(reader)
                        // If tag 2 appears more than once, the later Page replaces the earlier one
                        // here instead of being combined with it.
                        2 -> page = Page.ADAPTER.decode(reader)
                        3 -> keyword = ProtoAdapter.STRING.decode(reader)
                        4 -> last_city_code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetCityReq(
                    country_code = country_code,
                    page = page,
                    keyword = keyword,
                    last_city_code = last_city_code,
                    unknownFields = unknownFields
                )
            }

            // Redaction of a non-null page is delegated to Page.ADAPTER and the unknown bytes are
            // cleared; the three strings are kept as they are, since none of them is marked for
            // redaction.
            override fun redact(value: GetCityReq): GetCityReq = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}

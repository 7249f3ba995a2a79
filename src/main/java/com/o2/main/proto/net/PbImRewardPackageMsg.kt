/*
 * Models a protobuf (proto3) message carrying an optional nested BonusInfo and five text fields,
 * and converts it to and from the wire format through the ADAPTER in its companion object. The
 * constructor holds immutable values, and copy is the only way to derive a changed instance,
 * because newBuilder always throws. The adapter's encode paths skip any field left at its default,
 * and decode rebuilds an instance with defaults for absent tags. Tags the adapter does not know
 * are kept as raw bytes in unknownFields, so they survive a decode and re-encode round trip.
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
import java.io.IOException

/**
 * Every string field defaults to the empty string and reward_info to null; under OMIT_IDENTITY
 * these defaults are never written to the wire, so a field explicitly set to "" cannot be told
 * apart from one that was never set.
 */
class PbImRewardPackageMsg(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
        jsonName = "rewardInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val reward_info: BonusInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "contentText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val content_text: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "btnText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val btn_text: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val url: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "leftBtnText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val left_btn_text: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "leftUrl",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val left_url: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImRewardPackageMsg, Nothing>(ADAPTER, unknownFields) {

    // Always throws, so callers must use copy to derive a modified message.
    override fun newBuilder(): Nothing {
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbImRewardPackageMsg) return false
        // Unknown fields take part in equality, so two messages with the same known values but
        // different preserved unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (reward_info != other.reward_info) return false
        if (content_text != other.content_text) return false
        if (btn_text != other.btn_text) return false
        if (url != other.url) return false
        if (left_btn_text != other.left_btn_text) return false
        if (left_url != other.left_url) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, which starts at 0; a computed hash
        // of exactly 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field folds in by multiplying the running value by 37 and adding its hash, with
            // a null reward_info contributing 0, so field order affects the result.
            result = result * 37 + (reward_info?.hashCode() ?: 0)
            result = result * 37 + content_text.hashCode()
            result = result * 37 + btn_text.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + left_btn_text.hashCode()
            result = result * 37 + left_url.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only reward_info is dropped when null; the string fields are always listed, even when
        // empty, and pass through sanitize first.
        if (reward_info != null) result += """reward_info=$reward_info"""
        result += """content_text=${sanitize(content_text)}"""
        result += """btn_text=${sanitize(btn_text)}"""
        result += """url=${sanitize(url)}"""
        result += """left_btn_text=${sanitize(left_btn_text)}"""
        result += """left_url=${sanitize(left_url)}"""
        return result.joinToString(prefix = "PbImRewardPackageMsg{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so naming just the fields to change yields a
    // new instance that keeps everything else, including unknownFields.
    fun copy(
        reward_info: BonusInfo? = this.reward_info,
        content_text: String = this.content_text,
        btn_text: String = this.btn_text,
        url: String = this.url,
        left_btn_text: String = this.left_btn_text,
        left_url: String = this.left_url,
        unknownFields: ByteString = this.unknownFields
    ): PbImRewardPackageMsg = PbImRewardPackageMsg(reward_info, content_text, btn_text, url, left_btn_text,
        left_url, unknownFields)

    companion object {
        // Exposed as a static Java field so Java code and the WireField adapter strings can reach
        // it.
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PbImRewardPackageMsg> =
            object : com.squareup.wire.ProtoAdapter<PbImRewardPackageMsg>(
  FieldEncoding.LENGTH_DELIMITED, 
  PbImRewardPackageMsg::class, 
  "type.googleapis.com/o2.net.PbImRewardPackageMsg", 
  Syntax.PROTO_3, 
  null, 
  "api/pb_custom_im.proto"
) {
                override fun encodedSize(value: PbImRewardPackageMsg): Int {
                    // The size starts from the raw unknown bytes and adds each non-default field
                    // with its tag and length prefix; for example, content_text "OK" adds 1 key
                    // byte + 1 length byte + 2 data bytes = 4.
                    var size = value.unknownFields.size
                    if (value.reward_info != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(1, value.reward_info)
                    if (value.content_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content_text)
                    if (value.btn_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.btn_text)
                    if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url)
                    if (value.left_btn_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.left_btn_text)
                    if (value.left_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.left_url)
                    return size
                }

                @Throws(IOException::class)
                override fun encode(writer: ProtoWriter, value: PbImRewardPackageMsg) {
                    // Known fields are written in ascending tag order, with each null or empty
                    // value skipped to match encodedSize.
                    if (value.reward_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 1, value.reward_info)
                    if (value.content_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content_text)
                    if (value.btn_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.btn_text)
                    if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
                    if (value.left_btn_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.left_btn_text)
                    if (value.left_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.left_url)
                    // Preserved unknown bytes go last, after all known fields.
                    writer.writeBytes(value.unknownFields)
                }

                @Throws(IOException::class)
                override fun encode(writer: ReverseProtoWriter, value: PbImRewardPackageMsg) {
                    // A ReverseProtoWriter fills its buffer from the end backwards, so writing
                    // unknown fields first and tags from 6 down to 1 gives the same byte order as
                    // the forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.left_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.left_url)
                    if (value.left_btn_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.left_btn_text)
                    if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
                    if (value.btn_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.btn_text)
                    if (value.content_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content_text)
                    if (value.reward_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 1, value.reward_info)
                }

                @Throws(IOException::class)
                override fun decode(reader: ProtoReader): PbImRewardPackageMsg {
                    // Locals start at the proto3 defaults, so any tag missing from the input
                    // leaves its field empty or null.
                    var reward_info: BonusInfo? = null
                    var content_text: String = ""
                    var btn_text: String = ""
                    var url: String = ""
                    var left_btn_text: String = ""
                    var left_url: String = ""
                    // forEachTag reads each tag in turn and returns the bytes collected by
                    // readUnknownField for tags not matched below.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // When a tag appears more than once, each later occurrence replaces
                            // the value assigned by the earlier one.
                            1 -> reward_info = BonusInfo.ADAPTER.decode(reader)
                            2 -> content_text = ProtoAdapter.STRING.decode(reader)
                            3 -> btn_text = ProtoAdapter.STRING.decode(reader)
                            4 -> url = ProtoAdapter.STRING.decode(reader)
                            5 -> left_btn_text = ProtoAdapter.STRING.decode(reader)
                            6 -> left_url = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Named arguments keep each decoded local bound to its own field, whatever the
                    // constructor's parameter order.
                    return PbImRewardPackageMsg(
                        reward_info = reward_info,
                        content_text = content_text,
                        btn_text = btn_text,
                        url = url,
                        left_btn_text = left_btn_text,
                        left_url = left_url,
                        unknownFields = unknownFields
                    )
                }

                // Redaction recurses into the nested reward_info through its own adapter and drops
                // all unknown bytes, while the string fields are kept unchanged.
                override fun redact(value: PbImRewardPackageMsg): PbImRewardPackageMsg = value.copy(
                    reward_info = value.reward_info?.let(BonusInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

        // Fixes the Java serialization version for this message class.
        private const val serialVersionUID: Long = 0L
    }
}

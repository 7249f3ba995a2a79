/*
 * Defines the proto3 message o2.net.PbFullBroadcastNotice as an immutable Kotlin class, and its
 * ADAPTER, which converts instances to and from protobuf bytes. ADAPTER.encodedSize and both
 * encode methods apply the same rule: a string equal to "", a number equal to 0 or a nested
 * message that is null is not written. Decode starts from those same defaults, so an omitted field
 * and a default field read back alike. Tags the class does not know are kept as raw bytes in
 * unknownFields and written out again on encode. equals and hashCode cover every field plus
 * unknownFields, and hashCode caches its result.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * 全量广播通知
 *
 * @property scene 场景
 * @property avatars 头像url 列表
 * @property avatar_border_radius 头像边框圆角
 * @property title 标题文案
 * @property show_id 场名
 * @property content 内容文案
 * @property icons icon列表
 * @property jump_url 跳转路径
 * @property bg_img 背景图片
 * @property bg_svga 背景 SVGA 动画
 * @property uuid 唯一id
 * @property send_ts 发送时间
 * @property priority 优先级
 * @property extra 拓展参数
 * @property filter 通知过滤器
 * @property type 推送类型
 * @property bg_svga_resource bg_svga资源
 */
class PbFullBroadcastNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val scene: String = "",
    avatars: List<String> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "avatarBorderRadius",
        schemaIndex = 2,
    )
    val avatar_border_radius: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.StyleText#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val title: StyleText? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.o2.main.proto.net.StyleText#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "showId",
        schemaIndex = 4,
    )
    val show_id: StyleText? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.o2.main.proto.net.StyleText#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val content: StyleText? = null,
    icons: List<String> = emptyList(),
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "jumpUrl",
        schemaIndex = 7,
    )
    val jump_url: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bgImg",
        schemaIndex = 8,
    )
    val bg_img: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bgSvga",
        schemaIndex = 9,
    )
    val bg_svga: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10,
    )
    val uuid: String = "",
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sendTs",
        schemaIndex = 11,
    )
    val send_ts: Long = 0L,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 12,
    )
    val priority: Int = 0,
    @field:WireField(
        tag = 14,
        adapter = "com.o2.main.proto.net.BroadcastExtra#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13,
    )
    val extra: BroadcastExtra? = null,
    @field:WireField(
        tag = 15,
        adapter = "com.o2.main.proto.net.BroadcastFilter#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 14,
    )
    val filter: BroadcastFilter? = null,
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 15,
    )
    val type: Int = 0,
    @field:WireField(
        tag = 17,
        adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bgSvgaResource",
        schemaIndex = 16,
    )
    val bg_svga_resource: SecureResourceUrls? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbFullBroadcastNotice, Nothing>(ADAPTER, unknownFields) {
    // avatars is declared in the class body so its constructor argument can be wrapped before it
    // is stored; REPEATED means each element is written as its own tag-2 field, and an empty list
    // writes nothing.
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    // Wire's immutableCopyOf stores a read-only copy under the given field name, so a caller that
    // later changes the list it passed in (decode passes a mutable list) cannot change this
    // message.
    val avatars: List<String> = immutableCopyOf("avatars", avatars)

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 6,
    )
    // Follows the same storage rule as avatars, for the tag-7 icons list.
    val icons: List<String> = immutableCopyOf("icons", icons)

    // The class's second type parameter is Nothing, so there is no builder and this method always
    // throws AssertionError; derive changed instances with copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to the current value and the result goes through the primary
    // constructor, so the lists are copied again. For example, notice.copy(priority = 5) keeps
    // every other field, including unknownFields.
    fun copy(
        scene: String = this.scene,
        avatars: List<String> = this.avatars,
        avatar_border_radius: Int = this.avatar_border_radius,
        title: StyleText? = this.title,
        show_id: StyleText? = this.show_id,
        content: StyleText? = this.content,
        icons: List<String> = this.icons,
        jump_url: String = this.jump_url,
        bg_img: String = this.bg_img,
        bg_svga: String = this.bg_svga,
        uuid: String = this.uuid,
        send_ts: Long = this.send_ts,
        priority: Int = this.priority,
        extra: BroadcastExtra? = this.extra,
        filter: BroadcastFilter? = this.filter,
        type: Int = this.type,
        bg_svga_resource: SecureResourceUrls? = this.bg_svga_resource,
        unknownFields: ByteString = this.unknownFields
    ): PbFullBroadcastNotice = PbFullBroadcastNotice(scene, avatars, avatar_border_radius, title, show_id,
            content, icons, jump_url, bg_img, bg_svga, uuid, send_ts, priority, extra, filter, type,
            bg_svga_resource, unknownFields)

    public override fun equals(other: Any?): Boolean {
        // Same-reference shortcut; the field-by-field checks below would reach the same answer.
        if (other === this) return true
        if (other !is PbFullBroadcastNotice) return false
        // unknownFields take part in equality, so two notices with identical known fields but
        // different unrecognised bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (scene != other.scene) return false
        // List equality is element-wise and order-sensitive, so ["a","b"] and ["b","a"] make two
        // notices unequal.
        if (avatars != other.avatars) return false
        if (avatar_border_radius != other.avatar_border_radius) return false
        if (title != other.title) return false
        if (show_id != other.show_id) return false
        if (content != other.content) return false
        if (icons != other.icons) return false
        if (jump_url != other.jump_url) return false
        if (bg_img != other.bg_img) return false
        if (bg_svga != other.bg_svga) return false
        if (uuid != other.uuid) return false
        if (send_ts != other.send_ts) return false
        if (priority != other.priority) return false
        if (extra != other.extra) return false
        if (filter != other.filter) return false
        if (type != other.type) return false
        if (bg_svga_resource != other.bg_svga_resource) return false
        return true
    }

    public override fun hashCode(): Int {
        // hashCode is a cache field inherited from Message, where 0 means not computed yet; the
        // fields are immutable, so the stored value stays valid. A hash that happens to come out
        // as 0 is simply recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, letting
            // Int overflow wrap. For example, a running value of 2 and a scene hash of 3 give
            // 2*37+3 = 77.
            result = result * 37 + scene.hashCode()
            result = result * 37 + avatars.hashCode()
            result = result * 37 + avatar_border_radius.hashCode()
            // A null nested message adds 0, which keeps the field order the same as in equals.
            result = result * 37 + (title?.hashCode() ?: 0)
            result = result * 37 + (show_id?.hashCode() ?: 0)
            result = result * 37 + (content?.hashCode() ?: 0)
            result = result * 37 + icons.hashCode()
            result = result * 37 + jump_url.hashCode()
            result = result * 37 + bg_img.hashCode()
            result = result * 37 + bg_svga.hashCode()
            result = result * 37 + uuid.hashCode()
            result = result * 37 + send_ts.hashCode()
            result = result * 37 + priority.hashCode()
            result = result * 37 + (extra?.hashCode() ?: 0)
            result = result * 37 + (filter?.hashCode() ?: 0)
            result = result * 37 + type.hashCode()
            result = result * 37 + (bg_svga_resource?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        // Builds "name=value" pieces and joins them; string and string-list values pass through
        // Wire's sanitize before they are printed.
        val result = mutableListOf<String>()
        result += """scene=${sanitize(scene)}"""
        // Empty lists and null nested messages are left out, while strings and numbers are printed
        // even at their default values.
        if (avatars.isNotEmpty()) result += """avatars=${sanitize(avatars)}"""
        result += """avatar_border_radius=$avatar_border_radius"""
        if (title != null) result += """title=$title"""
        if (show_id != null) result += """show_id=$show_id"""
        if (content != null) result += """content=$content"""
        if (icons.isNotEmpty()) result += """icons=${sanitize(icons)}"""
        result += """jump_url=${sanitize(jump_url)}"""
        result += """bg_img=${sanitize(bg_img)}"""
        result += """bg_svga=${sanitize(bg_svga)}"""
        result += """uuid=${sanitize(uuid)}"""
        result += """send_ts=$send_ts"""
        result += """priority=$priority"""
        if (extra != null) result += """extra=$extra"""
        if (filter != null) result += """filter=$filter"""
        result += """type=$type"""
        if (bg_svga_resource != null) result += """bg_svga_resource=$bg_svga_resource"""
        // Pieces are joined with ", " between "PbFullBroadcastNotice{" and "}", in tag order.
        return result.joinToString(prefix = "PbFullBroadcastNotice{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbFullBroadcastNotice> = object : ProtoAdapter<PbFullBroadcastNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbFullBroadcastNotice::class, 
            "type.googleapis.com/o2.net.PbFullBroadcastNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // Must predict exactly the bytes encode writes, so its skip conditions match encode
            // field for field; any change to one must be made to both encode methods too.
            override fun encodedSize(value: PbFullBroadcastNotice): Int {
                var size = value.unknownFields.size
                // proto3 omits identity values: an empty scene adds no bytes, and on decode it
                // comes back as "", so "absent" and "empty" cannot be told apart.
                if (value.scene != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.scene)
                // A repeated adapter over an empty list adds 0; otherwise it counts a tag, a
                // length and the bytes for each element.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.avatars)
                // Zero is skipped like the empty strings above; a negative value is still written.
                if (value.avatar_border_radius != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
                        value.avatar_border_radius)
                if (value.title != null) size += StyleText.ADAPTER.encodedSizeWithTag(4, value.title)
                if (value.show_id != null) size += StyleText.ADAPTER.encodedSizeWithTag(5, value.show_id)
                if (value.content != null) size += StyleText.ADAPTER.encodedSizeWithTag(6, value.content)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.icons)
                if (value.jump_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.jump_url)
                if (value.bg_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.bg_img)
                if (value.bg_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.bg_svga)
                if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.uuid)
                if (value.send_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.send_ts)
                if (value.priority != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.priority)
                if (value.extra != null) size += BroadcastExtra.ADAPTER.encodedSizeWithTag(14, value.extra)
                if (value.filter != null) size += BroadcastFilter.ADAPTER.encodedSizeWithTag(15, value.filter)
                if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.type)
                if (value.bg_svga_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(17,
                        value.bg_svga_resource)
                return size
            }

            // Writes fields in ascending tag order, from 1 to 17, skipping defaults exactly as
            // encodedSize does.
            override fun encode(writer: ProtoWriter, value: PbFullBroadcastNotice) {
                if (value.scene != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.avatars)
                if (value.avatar_border_radius != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
                        value.avatar_border_radius)
                if (value.title != null) StyleText.ADAPTER.encodeWithTag(writer, 4, value.title)
                if (value.show_id != null) StyleText.ADAPTER.encodeWithTag(writer, 5, value.show_id)
                if (value.content != null) StyleText.ADAPTER.encodeWithTag(writer, 6, value.content)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.icons)
                if (value.jump_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.jump_url)
                if (value.bg_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.bg_img)
                if (value.bg_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.bg_svga)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.uuid)
                if (value.send_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.send_ts)
                if (value.priority != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.priority)
                if (value.extra != null) BroadcastExtra.ADAPTER.encodeWithTag(writer, 14, value.extra)
                if (value.filter != null) BroadcastFilter.ADAPTER.encodeWithTag(writer, 15, value.filter)
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.type)
                if (value.bg_svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 17,
                        value.bg_svga_resource)
                // Unknown bytes go last, so fields from tags this class does not know survive a
                // decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so this method makes the same
            // calls in the opposite order (unknown bytes first, then tag 17 down to 1), and the
            // bytes come out in the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbFullBroadcastNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.bg_svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 17,
                        value.bg_svga_resource)
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.type)
                if (value.filter != null) BroadcastFilter.ADAPTER.encodeWithTag(writer, 15, value.filter)
                if (value.extra != null) BroadcastExtra.ADAPTER.encodeWithTag(writer, 14, value.extra)
                if (value.priority != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.priority)
                if (value.send_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.send_ts)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.uuid)
                if (value.bg_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.bg_svga)
                if (value.bg_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.bg_img)
                if (value.jump_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.jump_url)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.icons)
                if (value.content != null) StyleText.ADAPTER.encodeWithTag(writer, 6, value.content)
                if (value.show_id != null) StyleText.ADAPTER.encodeWithTag(writer, 5, value.show_id)
                if (value.title != null) StyleText.ADAPTER.encodeWithTag(writer, 4, value.title)
                if (value.avatar_border_radius != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
                        value.avatar_border_radius)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.avatars)
                if (value.scene != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene)
            }

            // Every local starts at its proto3 default, so a tag missing from the input leaves
            // that default in the result.
            override fun decode(reader: ProtoReader): PbFullBroadcastNotice {
                var scene: String = ""
                val avatars = mutableListOf<String>()
                var avatar_border_radius: Int = 0
                var title: StyleText? = null
                var show_id: StyleText? = null
                var content: StyleText? = null
                val icons = mutableListOf<String>()
                var jump_url: String = ""
                var bg_img: String = ""
                var bg_svga: String = ""
                var uuid: String = ""
                var send_ts: Long = 0L
                var priority: Int = 0
                var extra: BroadcastExtra? = null
                var filter: BroadcastFilter? = null
                var type: Int = 0
                var bg_svga_resource: SecureResourceUrls? = null
                // forEachTag runs the block once for each field in the input and returns the bytes
                // collected by the readUnknownField calls as the message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Singular fields are assigned, so if a tag appears twice the last value
                        // wins. For example, tag 13 = 1 followed by tag 13 = 4 gives priority 4.
                        1 -> scene = ProtoAdapter.STRING.decode(reader)
                        // Repeated tags append, so avatar order follows the order in the input
                        // even when other tags sit between the elements.
                        2 -> avatars.add(ProtoAdapter.STRING.decode(reader))
                        3 -> avatar_border_radius = ProtoAdapter.INT32.decode(reader)
                        // A nested message seen a second time replaces the earlier one, because
                        // this line assigns a fresh decode and does not merge.
                        4 -> title = StyleText.ADAPTER.decode(reader)
                        5 -> show_id = StyleText.ADAPTER.decode(reader)
                        6 -> content = StyleText.ADAPTER.decode(reader)
                        7 -> icons.add(ProtoAdapter.STRING.decode(reader))
                        8 -> jump_url = ProtoAdapter.STRING.decode(reader)
                        9 -> bg_img = ProtoAdapter.STRING.decode(reader)
                        10 -> bg_svga = ProtoAdapter.STRING.decode(reader)
                        11 -> uuid = ProtoAdapter.STRING.decode(reader)
                        12 -> send_ts = ProtoAdapter.INT64.decode(reader)
                        13 -> priority = ProtoAdapter.INT32.decode(reader)
                        14 -> extra = BroadcastExtra.ADAPTER.decode(reader)
                        15 -> filter = BroadcastFilter.ADAPTER.decode(reader)
                        16 -> type = ProtoAdapter.INT32.decode(reader)
                        // Any other tag, such as 18, goes to the else branch and is kept as raw
                        // bytes instead of failing.
                        17 -> bg_svga_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Passing the mutable lists here is allowed, because the constructor replaces them
                // with read-only copies.
                return PbFullBroadcastNotice(
                    scene = scene,
                    avatars = avatars,
                    avatar_border_radius = avatar_border_radius,
                    title = title,
                    show_id = show_id,
                    content = content,
                    icons = icons,
                    jump_url = jump_url,
                    bg_img = bg_img,
                    bg_svga = bg_svga,
                    uuid = uuid,
                    send_ts = send_ts,
                    priority = priority,
                    extra = extra,
                    filter = filter,
                    type = type,
                    bg_svga_resource = bg_svga_resource,
                    unknownFields = unknownFields
                )
            }

            // Each non-null nested message is replaced by its own adapter's redacted form, and
            // unknownFields is cleared. Strings, numbers and lists are passed through unchanged,
            // and null nested messages stay null.
            override fun redact(value: PbFullBroadcastNotice): PbFullBroadcastNotice = value.copy(
                    title = value.title?.let(StyleText.ADAPTER::redact),
                    show_id = value.show_id?.let(StyleText.ADAPTER::redact),
                    content = value.content?.let(StyleText.ADAPTER::redact),
                    extra = value.extra?.let(BroadcastExtra.ADAPTER::redact),
                    filter = value.filter?.let(BroadcastFilter.ADAPTER::redact),
                    bg_svga_resource = value.bg_svga_resource?.let(SecureResourceUrls.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
        }

        /**
         * Gives message objects a fixed serialization version id.
         */
        private const val serialVersionUID: Long = 0L
    }
}

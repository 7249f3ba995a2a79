/*
 * Holds one family member record as an immutable proto3 message and converts it to and from the
 * protobuf wire format through the Wire library. The constructor takes twelve fields plus the raw
 * bytes of any unrecognised fields. The companion `ADAPTER` does all the byte work: it sizes,
 * encodes (forwards or backwards), decodes and redacts. Each of those paths skips fields that hold
 * their default value, so sizing and encoding must use the same skip tests. `equals`, `hashCode`
 * and `toString` read the same fields, and `hashCode` caches its result in the base `Message`.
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
 * Field tags 1 to 12 and the adapter names in the annotations must match what `ADAPTER` reads and
 * writes. `OMIT_IDENTITY` means a default value (empty string, 0, 0L or null) is left off the
 * wire. Because of that, "empty" and "absent" decode to the same value. `unknownFields` carries
 * tags this class does not know, so re-encoding keeps them.
 */
class FamilyMemberInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "familyId",
        schemaIndex = 0
    )
    val family_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val uid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val role: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val points: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val active: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val nickname: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "headImgUrl",
        schemaIndex = 6
    )
    val head_img_url: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roleIcon",
        schemaIndex = 7
    )
    val role_icon: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val sex: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9
    )
    val age: Int = 0,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "showUid",
        schemaIndex = 10
    )
    val show_uid: String = "",
    @field:WireField(
        tag = 12,
        adapter = "com.o2.main.proto.net.FamilyLevelPersonLabel#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "growthSystem",
        schemaIndex = 11
    )
    val growth_system: FamilyLevelPersonLabel? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyMemberInfo, Nothing>(ADAPTER, unknownFields) {

    // Always throws, so there is no builder here; callers make modified instances with `copy`
    // instead.
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    // Two messages are equal only if their unknown-field bytes match as well as all twelve fields,
    // so the same known data with different extra tags compares unequal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyMemberInfo) return false
        return unknownFields == other.unknownFields
                && family_id == other.family_id
                && uid == other.uid
                && role == other.role
                && points == other.points
                && active == other.active
                && nickname == other.nickname
                && head_img_url == other.head_img_url
                && role_icon == other.role_icon
                && sex == other.sex
                && age == other.age
                && show_uid == other.show_uid
                && growth_system == other.growth_system
    }

    // `hashCode` on the left is the cache field held by `Message`; 0 marks "not yet computed". A
    // result that really comes out as 0 is therefore recomputed on every call.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash; for
            // example, a running value of 2 and role 3 (an Int hashes to itself) give 2 * 37 + 3 =
            // 77.
            result = result * 37 + family_id.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + role.hashCode()
            result = result * 37 + points.hashCode()
            result = result * 37 + active.hashCode()
            result = result * 37 + nickname.hashCode()
            result = result * 37 + head_img_url.hashCode()
            result = result * 37 + role_icon.hashCode()
            result = result * 37 + sex.hashCode()
            result = result * 37 + age.hashCode()
            result = result * 37 + show_uid.hashCode()
            // A null `growth_system` adds 0, matching how `equals` treats two null labels as
            // equal.
            result = result * 37 + (growth_system?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // Builds a readable form with string fields passed through Wire's `sanitize`; numbers are
    // printed as-is and `unknownFields` is never shown.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """family_id=${sanitize(family_id)}"""
        result += """uid=${sanitize(uid)}"""
        result += """role=$role"""
        result += """points=$points"""
        result += """active=$active"""
        result += """nickname=${sanitize(nickname)}"""
        result += """head_img_url=${sanitize(head_img_url)}"""
        result += """role_icon=${sanitize(role_icon)}"""
        result += """sex=${sanitize(sex)}"""
        result += """age=$age"""
        result += """show_uid=${sanitize(show_uid)}"""
        // `growth_system` is listed only when present, so a missing label leaves no entry rather
        // than printing null.
        if (growth_system != null) result += """growth_system=$growth_system"""
        return result.joinToString(prefix = "FamilyMemberInfo{", separator = ", ", postfix = "}")
    }

    // Returns a new instance; every parameter defaults to this instance's value, so callers name
    // only the fields they change. `redact` relies on this.
    fun copy(
        family_id: String = this.family_id,
        uid: String = this.uid,
        role: Int = this.role,
        points: Long = this.points,
        active: Int = this.active,
        nickname: String = this.nickname,
        head_img_url: String = this.head_img_url,
        role_icon: String = this.role_icon,
        sex: String = this.sex,
        age: Int = this.age,
        show_uid: String = this.show_uid,
        growth_system: FamilyLevelPersonLabel? = this.growth_system,
        unknownFields: ByteString = this.unknownFields
    ): FamilyMemberInfo = FamilyMemberInfo(family_id, uid, role, points, active, nickname, head_img_url, role_icon, sex, age, show_uid, growth_system, unknownFields)

    companion object {
        // Pins the serialised class version so Java serialisation of the message stays stable
        // across rebuilds.
        private const val serialVersionUID: Long = 0L

        // `@JvmField` exposes this as a static field, the form the annotation strings such as
        // `FamilyLevelPersonLabel#ADAPTER` refer to. It declares a length-delimited proto3 message
        // with its type URL and source schema path.
        @JvmField
        val ADAPTER: ProtoAdapter<FamilyMemberInfo> = object : ProtoAdapter<FamilyMemberInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            FamilyMemberInfo::class,
            "type.googleapis.com/o2.net.FamilyMemberInfo",
            Syntax.PROTO_3,
            null,
            "api/family.proto"
        ) {
            // Must count exactly the fields `encode` writes, using the same default checks, or the
            // length prefixes written for this message would be wrong. For example, role 5 alone
            // costs 2 bytes: one key byte for tag 3 and one varint byte for 5. A negative INT32
            // takes a 10-byte varint.
            override fun encodedSize(value: FamilyMemberInfo): Int {
                var size = value.unknownFields.size
                if (value.family_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.family_id)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
                if (value.role != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.role)
                if (value.points != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.points)
                if (value.active != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.active)
                if (value.nickname != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.nickname)
                if (value.head_img_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.head_img_url)
                if (value.role_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.role_icon)
                if (value.sex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.sex)
                if (value.age != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.age)
                if (value.show_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.show_uid)
                // The nested label's size includes its own tag and length prefix, both taken from
                // its adapter.
                if (value.growth_system != null) size += FamilyLevelPersonLabel.ADAPTER.encodedSizeWithTag(12, value.growth_system)
                return size
            }

            // Writes known fields in ascending tag order, then appends the unknown-field bytes
            // unchanged so a decode-then-encode round trip keeps them.
            override fun encode(writer: ProtoWriter, value: FamilyMemberInfo) {
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.family_id)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.role != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.role)
                if (value.points != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.points)
                if (value.active != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.active)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nickname)
                if (value.head_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.head_img_url)
                if (value.role_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.role_icon)
                if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sex)
                if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.age)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.show_uid)
                if (value.growth_system != null) FamilyLevelPersonLabel.ADAPTER.encodeWithTag(writer, 12, value.growth_system)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end. Steps therefore run in the
            // opposite order to the forward `encode`, and the finished bytes come out in the same
            // order: tags 1 to 12, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: FamilyMemberInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.growth_system != null) FamilyLevelPersonLabel.ADAPTER.encodeWithTag(writer, 12, value.growth_system)
                if (value.show_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.show_uid)
                if (value.age != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.age)
                if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sex)
                if (value.role_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.role_icon)
                if (value.head_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.head_img_url)
                if (value.nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nickname)
                if (value.active != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.active)
                if (value.points != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.points)
                if (value.role != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.role)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.family_id)
            }

            // Every local starts at its field's default, so a tag missing from the input leaves
            // that default in the result.
            override fun decode(reader: ProtoReader): FamilyMemberInfo {
                var family_id = ""
                var uid = ""
                var role = 0
                var points = 0L
                var active = 0
                var nickname = ""
                var head_img_url = ""
                var role_icon = ""
                var sex = ""
                var age = 0
                var show_uid = ""
                var growth_system: FamilyLevelPersonLabel? = null
                // `forEachTag` calls the block once per field read and returns the bytes gathered
                // by `readUnknownField`. Those bytes become the new message's `unknownFields`.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each assignment overwrites the earlier
                        // one, so the last value read wins.
                        1 -> family_id = ProtoAdapter.STRING.decode(reader)
                        2 -> uid = ProtoAdapter.STRING.decode(reader)
                        3 -> role = ProtoAdapter.INT32.decode(reader)
                        4 -> points = ProtoAdapter.INT64.decode(reader)
                        5 -> active = ProtoAdapter.INT32.decode(reader)
                        6 -> nickname = ProtoAdapter.STRING.decode(reader)
                        7 -> head_img_url = ProtoAdapter.STRING.decode(reader)
                        8 -> role_icon = ProtoAdapter.STRING.decode(reader)
                        9 -> sex = ProtoAdapter.STRING.decode(reader)
                        10 -> age = ProtoAdapter.INT32.decode(reader)
                        11 -> show_uid = ProtoAdapter.STRING.decode(reader)
                        // The nested label is also replaced, not merged, when tag 12 repeats; its
                        // contents are decoded by its own adapter.
                        12 -> growth_system = FamilyLevelPersonLabel.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The message is built only after the whole input has been read, so a failure
                // part-way through produces no partial object.
                return FamilyMemberInfo(
                    family_id = family_id,
                    uid = uid,
                    role = role,
                    points = points,
                    active = active,
                    nickname = nickname,
                    head_img_url = head_img_url,
                    role_icon = role_icon,
                    sex = sex,
                    age = age,
                    show_uid = show_uid,
                    growth_system = growth_system,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy with the nested label passed through that label's own `redact`, a
            // null label kept null, and all unknown-field bytes dropped. The other eleven fields
            // are copied unchanged.
            override fun redact(value: FamilyMemberInfo): FamilyMemberInfo = value.copy(
                growth_system = value.growth_system?.let(FamilyLevelPersonLabel.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

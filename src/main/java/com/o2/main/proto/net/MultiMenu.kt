/*
 * Defines MultiMenu, an immutable proto3 message of twelve scalar fields, one string-to-string map
 * and one MenuLocation enum, together with the ProtoAdapter that turns it into bytes and back.
 * Encoding starts in ADAPTER: encodedSize works out the length first, then one of the two encode
 * methods writes the fields, either in ascending tag order or in reverse for a back-to-front
 * writer. decode rebuilds an instance from tags and keeps any tag it doesn't recognise in
 * unknownFields, so re-encoding returns those bytes. equals, hashCode, toString and copy all read
 * the same field set, so a new field has to be added to each of them and to every adapter method.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field with OMIT_IDENTITY is left out of the encoding when it holds its default: an empty
 * string, zero, or MenuLocation.Top. A decoded message therefore cannot tell an absent field from
 * one set to its default. Tag 12 is declared in the class body rather than here, and the tag
 * numbers have to match whatever peer reads these bytes.
 */
class MultiMenu(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mainEnBg",
        schemaIndex = 0,
    )
    val main_en_bg: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mainArBg",
        schemaIndex = 1,
    )
    val main_ar_bg: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mainEnSvga",
        schemaIndex = 2,
    )
    val main_en_svga: String = "",

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mainArSvga",
        schemaIndex = 3,
    )
    val main_ar_svga: String = "",

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "subEnBg",
        schemaIndex = 4,
    )
    val sub_en_bg: String = "",

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "subArBg",
        schemaIndex = 5,
    )
    val sub_ar_bg: String = "",

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "subEnSvga",
        schemaIndex = 6,
    )
    val sub_en_svga: String = "",

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "subArSvga",
        schemaIndex = 7,
    )
    val sub_ar_svga: String = "",

    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val weight: Int = 0,

    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
    )
    val link: String = "",

    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10,
    )
    val type: String = "",

    name_i18n: Map<String, String> = kotlin.collections.emptyMap(),

    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 12,
    )
    val sort: Int = 0,

    @field:WireField(
        tag = 14,
        adapter = "com.o2.main.proto.net.MenuLocation#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13,
    )
    val location: MenuLocation = MenuLocation.Top,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<MultiMenu, Nothing>(ADAPTER, unknownFields) {
    // This annotation sits on the body property instead of the constructor parameter because the
    // parameter is only a plain argument that the property below consumes. The map has no
    // OMIT_IDENTITY label, so the adapter always hands it to the map adapter, and an empty map
    // produces no entry records.
    @field:WireField(
        tag = 12,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "nameI18n",
        schemaIndex = 11,
    )
    // The constructor argument is routed through immutableCopyOf under the field name before it is
    // stored, so this property is what every other member reads, not the map the caller passed in.
    val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

    // Hidden from Kotlin callers, who are expected to use copy or the constructor instead of a
    // builder.
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // This build has no builder, so any call that reaches this method, for example from Java,
    // fails at once with an AssertionError.
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MultiMenu) return false
        // Unknown fields count toward equality. Two messages with identical known fields but
        // different preserved unknown bytes compare as not equal.
        if (unknownFields != other.unknownFields) return false
        if (main_en_bg != other.main_en_bg) return false
        if (main_ar_bg != other.main_ar_bg) return false
        if (main_en_svga != other.main_en_svga) return false
        if (main_ar_svga != other.main_ar_svga) return false
        if (sub_en_bg != other.sub_en_bg) return false
        if (sub_ar_bg != other.sub_ar_bg) return false
        if (sub_en_svga != other.sub_en_svga) return false
        if (sub_ar_svga != other.sub_ar_svga) return false
        if (weight != other.weight) return false
        if (link != other.link) return false
        if (type != other.type) return false
        if (name_i18n != other.name_i18n) return false
        if (sort != other.sort) return false
        if (location != other.location) return false
        return true
    }

    // The hash is cached in the inherited hashCode field, with 0 meaning "not computed yet". An
    // instance whose real hash comes out as 0 is therefore recomputed on every call, which is
    // still correct because the message is immutable.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Polynomial hash over unknownFields and then each field in tag order. With two fields
            // whose hashes are h0 and h1, the result is h0*37 + h1, and each further field
            // multiplies the running value by 37 again before adding its own hash. Int overflow
            // simply wraps.
            result = unknownFields.hashCode()
            result = result * 37 + main_en_bg.hashCode()
            result = result * 37 + main_ar_bg.hashCode()
            result = result * 37 + main_en_svga.hashCode()
            result = result * 37 + main_ar_svga.hashCode()
            result = result * 37 + sub_en_bg.hashCode()
            result = result * 37 + sub_ar_bg.hashCode()
            result = result * 37 + sub_en_svga.hashCode()
            result = result * 37 + sub_ar_svga.hashCode()
            result = result * 37 + weight.hashCode()
            result = result * 37 + link.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + name_i18n.hashCode()
            result = result * 37 + sort.hashCode()
            result = result * 37 + location.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Strings go through sanitize before they are printed. Integers and the enum are printed
        // directly, and unknownFields never appear in the output.
        result += """main_en_bg=${sanitize(main_en_bg)}"""
        result += """main_ar_bg=${sanitize(main_ar_bg)}"""
        result += """main_en_svga=${sanitize(main_en_svga)}"""
        result += """main_ar_svga=${sanitize(main_ar_svga)}"""
        result += """sub_en_bg=${sanitize(sub_en_bg)}"""
        result += """sub_ar_bg=${sanitize(sub_ar_bg)}"""
        result += """sub_en_svga=${sanitize(sub_en_svga)}"""
        result += """sub_ar_svga=${sanitize(sub_ar_svga)}"""
        result += """weight=$weight"""
        result += """link=${sanitize(link)}"""
        result += """type=${sanitize(type)}"""
        // The map is printed only when it has entries. Every other field is printed even at its
        // default, so output for an empty message still lists all thirteen of the remaining
        // fields.
        if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
        result += """sort=$sort"""
        result += """location=$location"""
        return result.joinToString(
            prefix = "MultiMenu{",
            separator = ", ",
            postfix = "}",
        )
    }

    // Each argument defaults to the current value, so copy(sort = 2) changes only sort and keeps
    // the unknown fields. The new instance goes through the constructor, so name_i18n passes
    // through immutableCopyOf again.
    fun copy(
        main_en_bg: String = this.main_en_bg,
        main_ar_bg: String = this.main_ar_bg,
        main_en_svga: String = this.main_en_svga,
        main_ar_svga: String = this.main_ar_svga,
        sub_en_bg: String = this.sub_en_bg,
        sub_ar_bg: String = this.sub_ar_bg,
        sub_en_svga: String = this.sub_en_svga,
        sub_ar_svga: String = this.sub_ar_svga,
        weight: Int = this.weight,
        link: String = this.link,
        type: String = this.type,
        name_i18n: Map<String, String> = this.name_i18n,
        sort: Int = this.sort,
        location: MenuLocation = this.location,
        unknownFields: ByteString = this.unknownFields,
    ): MultiMenu = MultiMenu(
        main_en_bg = main_en_bg,
        main_ar_bg = main_ar_bg,
        main_en_svga = main_en_svga,
        main_ar_svga = main_ar_svga,
        sub_en_bg = sub_en_bg,
        sub_ar_bg = sub_ar_bg,
        sub_en_svga = sub_en_svga,
        sub_ar_svga = sub_ar_svga,
        weight = weight,
        link = link,
        type = type,
        name_i18n = name_i18n,
        sort = sort,
        location = location,
        unknownFields = unknownFields
    )

    companion object {
        // Exposed as a static field so Java code and the annotation strings elsewhere can reach it
        // as MultiMenu#ADAPTER. The constructor arguments mark the message as length-delimited
        // proto3 and give its type URL and the schema file it comes from.
        @JvmField
        val ADAPTER: ProtoAdapter<MultiMenu> = object : ProtoAdapter<MultiMenu>(
            FieldEncoding.LENGTH_DELIMITED,
            MultiMenu::class,
            "type.googleapis.com/o2.net.MultiMenu",
            Syntax.PROTO_3,
            null,
            "api/menu_svc.proto"
        ) {
            // The map adapter is built once, on first use, and then shared by encodedSize, both
            // encode methods and decode. Kotlin's default lazy is synchronized, so concurrent
            // first calls still build it only once.
            private val mapAdapterLazy: Lazy<ProtoAdapter<Map<String, String>>> = lazy { createMapAdapter() }

            private fun mapAdapter(): ProtoAdapter<Map<String, String>> = mapAdapterLazy.value

            private fun createMapAdapter(): ProtoAdapter<Map<String, String>> =
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)

            // The size must equal exactly what encode writes, because the enclosing length prefix
            // is taken from it. The same default checks are therefore repeated here. Example:
            // main_en_bg = "abc" costs a 1-byte key (tag 1, wire type 2), a 1-byte length and 3
            // bytes of text, 5 in all, and weight = 5 costs a 1-byte key plus a 1-byte varint, 2
            // in all.
            override fun encodedSize(value: MultiMenu): Int {
                var size = value.unknownFields.size
                if (value.main_en_bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.main_en_bg)
                if (value.main_ar_bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.main_ar_bg)
                if (value.main_en_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.main_en_svga)
                if (value.main_ar_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.main_ar_svga)
                if (value.sub_en_bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_en_bg)
                if (value.sub_ar_bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sub_ar_bg)
                if (value.sub_en_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.sub_en_svga)
                if (value.sub_ar_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.sub_ar_svga)
                if (value.weight != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.weight)
                if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.link)
                if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.type)
                // This line has no default check because the map adapter writes one entry record
                // per key, so an empty map adds nothing.
                size += mapAdapter().encodedSizeWithTag(12, value.name_i18n)
                if (value.sort != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.sort)
                // Top is the enum default, so only other locations add bytes.
                if (value.location != MenuLocation.Top) size += MenuLocation.ADAPTER.encodedSizeWithTag(14, value.location)
                return size
            }

            // Writes the fields in ascending tag order and appends the preserved unknown bytes
            // last, so a decoded message re-encodes with those fields still present.
            override fun encode(writer: ProtoWriter, value: MultiMenu) {
                if (value.main_en_bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.main_en_bg)
                if (value.main_ar_bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.main_ar_bg)
                if (value.main_en_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.main_en_svga)
                if (value.main_ar_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.main_ar_svga)
                if (value.sub_en_bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_en_bg)
                if (value.sub_ar_bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sub_ar_bg)
                if (value.sub_en_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_en_svga)
                if (value.sub_ar_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sub_ar_svga)
                if (value.weight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.weight)
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.link)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.type)
                mapAdapter().encodeWithTag(writer, 12, value.name_i18n)
                if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.sort)
                if (value.location != MenuLocation.Top) MenuLocation.ADAPTER.encodeWithTag(writer, 14, value.location)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end toward the front, so every step
            // runs in the opposite order to the forward encode. Unknown fields are written first
            // so that they land last, and the finished bytes come out in the same order as the
            // forward path.
            override fun encode(writer: ReverseProtoWriter, value: MultiMenu) {
                writer.writeBytes(value.unknownFields)
                if (value.location != MenuLocation.Top) MenuLocation.ADAPTER.encodeWithTag(writer, 14, value.location)
                if (value.sort != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.sort)
                mapAdapter().encodeWithTag(writer, 12, value.name_i18n)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.type)
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.link)
                if (value.weight != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.weight)
                if (value.sub_ar_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sub_ar_svga)
                if (value.sub_en_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_en_svga)
                if (value.sub_ar_bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sub_ar_bg)
                if (value.sub_en_bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_en_bg)
                if (value.main_ar_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.main_ar_svga)
                if (value.main_en_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.main_en_svga)
                if (value.main_ar_bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.main_ar_bg)
                if (value.main_en_bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.main_en_bg)
            }

            // Each local starts at its proto3 default, so a tag missing from the input leaves that
            // default in place. If a scalar tag appears more than once, the later value overwrites
            // the earlier one.
            override fun decode(reader: ProtoReader): MultiMenu {
                var main_en_bg: String = ""
                var main_ar_bg: String = ""
                var main_en_svga: String = ""
                var main_ar_svga: String = ""
                var sub_en_bg: String = ""
                var sub_ar_bg: String = ""
                var sub_en_svga: String = ""
                var sub_ar_svga: String = ""
                var weight: Int = 0
                var link: String = ""
                var type: String = ""
                val name_i18n: MutableMap<String, String> = mutableMapOf()
                var sort: Int = 0
                var location: MenuLocation = MenuLocation.Top
                // forEachTag walks every tag in the message and returns whatever the branches
                // below recorded as unknown. That result becomes the unknownFields of the new
                // instance.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> main_en_bg = ProtoAdapter.STRING.decode(reader)
                        2 -> main_ar_bg = ProtoAdapter.STRING.decode(reader)
                        3 -> main_en_svga = ProtoAdapter.STRING.decode(reader)
                        4 -> main_ar_svga = ProtoAdapter.STRING.decode(reader)
                        5 -> sub_en_bg = ProtoAdapter.STRING.decode(reader)
                        6 -> sub_ar_bg = ProtoAdapter.STRING.decode(reader)
                        7 -> sub_en_svga = ProtoAdapter.STRING.decode(reader)
                        8 -> sub_ar_svga = ProtoAdapter.STRING.decode(reader)
                        9 -> weight = ProtoAdapter.INT32.decode(reader)
                        10 -> link = ProtoAdapter.STRING.decode(reader)
                        11 -> type = ProtoAdapter.STRING.decode(reader)
                        // Each occurrence of tag 12 carries one or more entries, and putAll merges
                        // them into the map built so far. When a key repeats, its last value wins.
                        12 -> name_i18n.putAll(mapAdapter().decode(reader))
                        13 -> sort = ProtoAdapter.INT32.decode(reader)
                        // A number that MenuLocation does not define throws instead of returning a
                        // constant. location then keeps its previous value, which is Top if tag 14
                        // had not yet appeared.
                        14 -> try {
                            location = MenuLocation.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // The unrecognised enum number is stored as an unknown varint under
                            // tag 14, so encoding the message again writes it back out instead of
                            // losing it.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MultiMenu(
                    main_en_bg = main_en_bg,
                    main_ar_bg = main_ar_bg,
                    main_en_svga = main_en_svga,
                    main_ar_svga = main_ar_svga,
                    sub_en_bg = sub_en_bg,
                    sub_ar_bg = sub_ar_bg,
                    sub_en_svga = sub_en_svga,
                    sub_ar_svga = sub_ar_svga,
                    weight = weight,
                    link = link,
                    type = type,
                    name_i18n = name_i18n,
                    sort = sort,
                    location = location,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are removed. No field carries a redaction marker, so every
            // known value, including link and the map, survives unchanged.
            override fun redact(value: MultiMenu): MultiMenu = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at zero, so the serialized form keeps the same version identifier even when fields
        // are added.
        private const val serialVersionUID = 0L
    }
}

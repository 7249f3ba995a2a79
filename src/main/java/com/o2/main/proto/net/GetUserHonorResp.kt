/*
 * Holds a proto3 response with three repeated-message lists, two repeated-string lists and four
 * Long counters, and converts it to and from protobuf bytes through the ADAPTER in its companion.
 * Decoding reads tags until the reader reports -1. It appends each repeated entry, keeps the last
 * value seen for each counter and hands the results to the constructor. Both encoders and
 * encodedSize skip the same zero counters, so the reported size matches the bytes written.
 * Unrecognized tags are kept in unknownFields and written back after the known fields, so they
 * survive a decode-encode round trip.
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
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Counters left at 0L are never written and decode back as 0L, so a zero count and an absent one
 * look the same on the wire. The list parameters are plain constructor arguments; the matching
 * properties are declared in the class body.
 */
class GetUserHonorResp(
    titles: List<PbMedal> = emptyList(),
    medals: List<PbMedal> = emptyList(),
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "badgeEarnedNum", schemaIndex = 2)
    val badge_earned_num: Long = 0L,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "carEarnedNum", schemaIndex = 3)
    val car_earned_num: Long = 0L,
    user_cars: List<UserBagGood> = emptyList(),
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "titleEarnedNum", schemaIndex = 5)
    val title_earned_num: Long = 0L,
    profile_show_list: List<String> = emptyList(),
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "profileShowNum", schemaIndex = 7)
    val profile_show_num: Long = 0L,
    profile_id_list: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserHonorResp, Nothing>(ADAPTER, unknownFields) {

    /**
     * Tags 1 and 2 both use PbMedal's adapter and differ only in field number, so swapping the
     * tags would silently swap the two lists when reading bytes written with the current
     * numbering.
     */
    @field:WireField(tag = 1, adapter = "com.o2.main.proto.net.PbMedal#ADAPTER", label = WireField.Label.REPEATED, schemaIndex = 0)
    val titles: List<PbMedal> = immutableCopyOf("titles", titles)

    @field:WireField(tag = 2, adapter = "com.o2.main.proto.net.PbMedal#ADAPTER", label = WireField.Label.REPEATED, schemaIndex = 1)
    val medals: List<PbMedal> = immutableCopyOf("medals", medals)

    /**
     * Each UserBagGood entry is written as its own length-delimited record under tag 5, in list
     * order.
     */
    @field:WireField(tag = 5, adapter = "com.o2.main.proto.net.UserBagGood#ADAPTER", label = WireField.Label.REPEATED, jsonName = "userCars", schemaIndex = 4)
    val user_cars: List<UserBagGood> = immutableCopyOf("user_cars", user_cars)

    /**
     * Repeated strings cannot be packed, so each entry of tag 7 goes out as its own key plus a
     * length-prefixed value.
     */
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "profileShowList", schemaIndex = 6)
    val profile_show_list: List<String> = immutableCopyOf("profile_show_list", profile_show_list)

    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, jsonName = "profileIdList", schemaIndex = 8)
    val profile_id_list: List<String> = immutableCopyOf("profile_id_list", profile_id_list)

    companion object {
        private const val serialVersionUID: Long = 0L

        // Declared length-delimited and proto3, which is how the whole message is framed when it
        // is nested inside another message.
        @JvmField
        val ADAPTER: ProtoAdapter<GetUserHonorResp> = object : ProtoAdapter<GetUserHonorResp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetUserHonorResp::class,
            "type.googleapis.com/o2.net.GetUserHonorResp",
            Syntax.PROTO_3,
            null,
            "api/user_svc.proto"
        ) {
            // Repeated fields collect every occurrence in arrival order, so entries spread across
            // separate runs of the same tag are concatenated; for the INT64 counters a later
            // occurrence overwrites an earlier one.
            override fun decode(reader: ProtoReader): GetUserHonorResp {
                val titles = mutableListOf<PbMedal>()
                val medals = mutableListOf<PbMedal>()
                val user_cars = mutableListOf<UserBagGood>()
                val profile_show_list = mutableListOf<String>()
                val profile_id_list = mutableListOf<String>()
                // The token must be handed back to endMessageAndGetUnknownFields below; every tag
                // read in between, including skipped ones, belongs to this message.
                val token = reader.beginMessage()
                var badge_earned_num = 0L
                var car_earned_num = 0L
                var title_earned_num = 0L
                var profile_show_num = 0L
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once this message's bytes are used up, the only way out
                    // of the loop.
                    if (tag == -1) break
                    when (tag) {
                        1 -> titles.add(PbMedal.ADAPTER.decode(reader))
                        2 -> medals.add(PbMedal.ADAPTER.decode(reader))
                        // INT64 reads a varint as a signed 64-bit value; a negative counter costs
                        // the full ten varint bytes on the wire.
                        3 -> badge_earned_num = ProtoAdapter.INT64.decode(reader)
                        4 -> car_earned_num = ProtoAdapter.INT64.decode(reader)
                        5 -> user_cars.add(UserBagGood.ADAPTER.decode(reader))
                        6 -> title_earned_num = ProtoAdapter.INT64.decode(reader)
                        7 -> profile_show_list.add(ProtoAdapter.STRING.decode(reader))
                        8 -> profile_show_num = ProtoAdapter.INT64.decode(reader)
                        9 -> profile_id_list.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Returns the raw bytes of every tag that fell to readUnknownField in the loop, so
                // encode can emit them again.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return GetUserHonorResp(
                    titles = titles,
                    medals = medals,
                    badge_earned_num = badge_earned_num,
                    car_earned_num = car_earned_num,
                    user_cars = user_cars,
                    title_earned_num = title_earned_num,
                    profile_show_list = profile_show_list,
                    profile_show_num = profile_show_num,
                    profile_id_list = profile_id_list,
                    unknownFields = unknownFields
                )
            }

            // Fields go out in ascending tag order with unknownFields last, so unrecognized fields
            // from a decoded message come back after the known ones rather than at their original
            // position.
            override fun encode(writer: ProtoWriter, value: GetUserHonorResp) {
                // An empty list writes nothing, matching the zero-size term encodedSize adds for
                // it.
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.titles)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.medals)
                // Zero is skipped because OMIT_IDENTITY treats it as the default; decode restores
                // 0L when the tag is absent.
                if (value.badge_earned_num != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 3, value.badge_earned_num)
                }
                if (value.car_earned_num != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 4, value.car_earned_num)
                }
                UserBagGood.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.user_cars)
                if (value.title_earned_num != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.title_earned_num)
                }
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.profile_show_list)
                if (value.profile_show_num != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 8, value.profile_show_num)
                }
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.profile_id_list)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end toward the front. The calls
            // therefore run in the reverse order of the forward encoder, unknownFields first and
            // tag 1 last, to produce the same byte sequence.
            override fun encode(writer: ReverseProtoWriter, value: GetUserHonorResp) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.profile_id_list)
                if (value.profile_show_num != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 8, value.profile_show_num)
                }
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.profile_show_list)
                if (value.title_earned_num != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.title_earned_num)
                }
                UserBagGood.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.user_cars)
                if (value.car_earned_num != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 4, value.car_earned_num)
                }
                if (value.badge_earned_num != 0L) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 3, value.badge_earned_num)
                }
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.medals)
                PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.titles)
            }

            // Must add exactly the pieces encode writes, under the same zero checks, or the length
            // prefix of an enclosing message would be wrong. Example: badge_earned_num = 5 alone
            // gives one key byte (tag 3, varint type) plus one value byte, so 2 plus
            // unknownFields.size.
            override fun encodedSize(value: GetUserHonorResp): Int {
                var size = value.unknownFields.size
                size += PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(1, value.titles)
                size += PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(2, value.medals)
                if (value.badge_earned_num != 0L) {
                    size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.badge_earned_num)
                }
                if (value.car_earned_num != 0L) {
                    size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.car_earned_num)
                }
                size += UserBagGood.ADAPTER.asRepeated().encodedSizeWithTag(5, value.user_cars)
                if (value.title_earned_num != 0L) {
                    size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.title_earned_num)
                }
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.profile_show_list)
                if (value.profile_show_num != 0L) {
                    size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.profile_show_num)
                }
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.profile_id_list)
                return size
            }

            // Only the three message lists go through their element adapters; the counters and
            // both string lists are kept as they are. unknownFields is emptied, since its bytes
            // are uninterpreted.
            override fun redact(value: GetUserHonorResp): GetUserHonorResp = value.copy(
                titles = value.titles.redactElements(PbMedal.ADAPTER),
                medals = value.medals.redactElements(PbMedal.ADAPTER),
                user_cars = value.user_cars.redactElements(UserBagGood.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }

    /**
     * Always throws; instances are built with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * unknownFields takes part, so two messages with equal known fields but different unrecognized
     * bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetUserHonorResp) return false
        if (unknownFields != other.unknownFields) return false
        if (titles != other.titles) return false
        if (medals != other.medals) return false
        if (badge_earned_num != other.badge_earned_num) return false
        if (car_earned_num != other.car_earned_num) return false
        if (user_cars != other.user_cars) return false
        if (title_earned_num != other.title_earned_num) return false
        if (profile_show_list != other.profile_show_list) return false
        if (profile_show_num != other.profile_show_num) return false
        if (profile_id_list != other.profile_id_list) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is the cached field inherited from Message, where 0 means not yet computed; a
        // hash that really comes out as 0 is recomputed on every call but stays correct.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash in declaration order,
            // wrapping on Int overflow; reordering the steps changes the value but keeps it
            // consistent with equals.
            result = result * 37 + titles.hashCode()
            result = result * 37 + medals.hashCode()
            result = result * 37 + badge_earned_num.hashCode()
            result = result * 37 + car_earned_num.hashCode()
            result = result * 37 + user_cars.hashCode()
            result = result * 37 + title_earned_num.hashCode()
            result = result * 37 + profile_show_list.hashCode()
            result = result * 37 + profile_show_num.hashCode()
            result = result * 37 + profile_id_list.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Lists appear only when non-empty, while the counters always appear, even at 0; string lists
     * pass through sanitize first.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (titles.isNotEmpty()) result += """titles=$titles"""
        if (medals.isNotEmpty()) result += """medals=$medals"""
        result += """badge_earned_num=$badge_earned_num"""
        result += """car_earned_num=$car_earned_num"""
        if (user_cars.isNotEmpty()) result += """user_cars=$user_cars"""
        result += """title_earned_num=$title_earned_num"""
        if (profile_show_list.isNotEmpty()) result += """profile_show_list=${sanitize(profile_show_list)}"""
        result += """profile_show_num=$profile_show_num"""
        if (profile_id_list.isNotEmpty()) result += """profile_id_list=${sanitize(profile_id_list)}"""
        return result.joinToString(prefix = "GetUserHonorResp{", separator = ", ", postfix = "}")
    }

    /**
     * Defaults reuse this instance's values, and the result goes through the primary constructor,
     * so the list properties are set up the same way as for a freshly built message.
     */
    fun copy(
        titles: List<PbMedal> = this.titles,
        medals: List<PbMedal> = this.medals,
        badge_earned_num: Long = this.badge_earned_num,
        car_earned_num: Long = this.car_earned_num,
        user_cars: List<UserBagGood> = this.user_cars,
        title_earned_num: Long = this.title_earned_num,
        profile_show_list: List<String> = this.profile_show_list,
        profile_show_num: Long = this.profile_show_num,
        profile_id_list: List<String> = this.profile_id_list,
        unknownFields: ByteString = this.unknownFields,
    ): GetUserHonorResp = GetUserHonorResp(
        titles, medals, badge_earned_num, car_earned_num, user_cars, title_earned_num,
        profile_show_list, profile_show_num, profile_id_list, unknownFields
    )

}

/*
 * Defines an immutable proto3 record with eleven scalar fields (numbers and strings), the raw
 * bytes of any fields it did not recognise, and the Wire adapter that converts it to and from
 * protobuf wire format. Reading goes through ADAPTER.decode, which starts each field at its zero
 * value and overwrites it for every tag found. Writing goes through encodedSize and one of the two
 * encode methods, which skip any field still at its zero value. equals, hashCode and copy cover
 * the same eleven fields plus unknownFields, so bytes kept from decoding travel with copies and
 * affect equality.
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
 * Each constructor parameter maps to one protobuf tag through its WireField annotation.
 * OMIT_IDENTITY marks proto3 behaviour, where 0 or "" is never written, so after a round trip a
 * field set to its zero value cannot be told apart from an absent one. jsonName gives camelCase
 * JSON names to the snake_case fields, and operator_ keeps "operator" as its declared name.
 */
class PremiumAdmin(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val id: Long = 0,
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
    val level: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "beginTime",
        schemaIndex = 3
    )
    val begin_time: Long = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endTime",
        schemaIndex = 4
    )
    val end_time: Long = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val ctime: Long = 0,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val utime: Long = 0,
    @field:WireField(
        tag = 8,
        declaredName = "operator",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val operator_: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val remark: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9
    )
    val content: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "levelType",
        schemaIndex = 10
    )
    val level_type: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PremiumAdmin, Nothing>(ADAPTER, unknownFields){

    // Hidden from Kotlin callers entirely, so Kotlin code has to use copy to derive changed
    // instances.
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Always throws, because the Nothing builder type allows no builder instance to exist; Java
    // code that reaches this gets an AssertionError at run time.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // After the identity and type checks, compares unknownFields first and then each field in
    // declaration order. Two messages with identical known fields still differ if one was decoded
    // with extra unknown tags and the other was built in code.
    override fun equals(other: Any?): Boolean {
        if(other === this){
            return true
        }
        if(other !is PremiumAdmin) {
            return false
        }
        if(unknownFields != other.unknownFields) {
            return false
        }
        if(id != other.id) {
            return false
        }
        if(uid != other.uid) {
            return false
        }
        if(level != other.level) {
            return false
        }
        if (begin_time != other.begin_time){
            return false
        }
        if (end_time != other.end_time){
            return false
        }
        if (ctime != other.ctime){
            return false
        }
        if (utime != other.utime){
            return false
        }
        if (operator_ != other.operator_){
            return false
        }
        if (remark != other.remark){
            return false
        }
        if (content != other.content){
            return false
        }
        if (level_type != other.level_type){
            return false
        }
        return true
    }

    // Caches the result in the hashCode field inherited from Message, where 0 means "not computed
    // yet". An instance whose hash really comes out as 0 is therefore recomputed on every call,
    // which gives the same answer but is never cached.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0){
            // Folds with multiplier 37, seeded with the unknown bytes and covering exactly the
            // fields equals compares, so equal messages hash equally. For two fields the fold is
            // s, then s*37+h(id), then that*37+h(uid); Int overflow simply wraps around.
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + begin_time.hashCode()
            result = result * 37 + end_time.hashCode()
            result = result * 37 + ctime.hashCode()
            result = result * 37 + utime.hashCode()
            result = result * 37 + operator_.hashCode()
            result = result * 37 + remark.hashCode()
            result = result * 37 + content.hashCode()
            result = result * 37 + level_type.hashCode()
            // All fields are immutable vals, so the cached value stays valid for the object's
            // whole lifetime.
            hashCode = result
        }
        return result
    }

    // Builds "PremiumAdmin{id=..., uid=..., ...}" and lists every field even when it holds its
    // zero value. String fields pass through the library's sanitize helper, numbers are printed
    // directly, and unknownFields is left out.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "id=$id"
        result += "uid=${sanitize(uid)}"
        result += "level=$level"
        result += "begin_time=$begin_time"
        result += "end_time=$end_time"
        result += "ctime=$ctime"
        result += "utime=$utime"
        result += "operator_=${sanitize(operator_)}"
        result += "remark=${sanitize(remark)}"
        result += "content=${sanitize(content)}"
        result += "level_type=${sanitize(level_type)}"
        return result.joinToString(
            prefix = "PremiumAdmin{",
            separator = ", ",
            postfix = "}"
        )
    }

    // Returns a new instance with any named fields replaced. Fields that are not named, including
    // unknownFields, carry over unchanged; for example, copy(level = 2) keeps the same id and the
    // same unknown bytes.
    fun copy(
        id: Long = this.id,
        uid: String = this.uid,
        level: Int = this.level,
        begin_time: Long = this.begin_time,
        end_time: Long = this.end_time,
        ctime: Long = this.ctime,
        utime: Long = this.utime,
        operator_: String = this.operator_,
        remark: String = this.remark,
        content: String = this.content,
        level_type: String = this.level_type,
        unknownFields: ByteString = this.unknownFields
    ): PremiumAdmin = PremiumAdmin(
        id, uid, level, begin_time, end_time, ctime, utime,
        operator_, remark, content, level_type, unknownFields
    )

    companion object {

        // Fixed version id used by Java serialization of the message.
        private const val serialVersionUID = 0L
        
        // @JvmField exposes ADAPTER to Java callers as a static field. The adapter declares
        // length-delimited encoding because a message nested in another is written as a
        // length-prefixed blob. It also declares proto3 syntax, a type URL and the .proto path
        // from the schema.
        @JvmField
        val ADAPTER: ProtoAdapter<PremiumAdmin> = object :
            ProtoAdapter<PremiumAdmin>(
                FieldEncoding.LENGTH_DELIMITED,
                PremiumAdmin::class,
                "type.googleapis.com/mgr.zalnerix.premiumsvc.PremiumAdmin",
                Syntax.PROTO_3,
                null,
                "api/premium_cms_svc.proto"
            ) {

            // Must match byte for byte what encode writes, since a length-delimited message nested
            // elsewhere uses this size as its length prefix; every field encode skips must be
            // skipped here too. For example, id = 150 costs 1 key byte plus 2 varint bytes, so 3
            // bytes. uid = "abc" costs 1 key byte, 1 length byte and 3 data bytes, so 5 bytes.
            // With everything else at zero and no unknown bytes, the total is 8. A negative id or
            // level costs 10 varint bytes.
            override fun encodedSize(value: PremiumAdmin): Int {
                var size = value.unknownFields.size
                if (value.id != 0L){
                    size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
                }
                if (value.uid != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
                }
                if (value.level != 0) {
                    size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
                }
                if (value.begin_time != 0L){
                    size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.begin_time)
                }
                if (value.end_time != 0L){
                    size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time)
                }
                if (value.ctime != 0L){
                    size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.ctime)
                }
                if (value.utime != 0L){
                    size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.utime)
                }
                if (value.operator_ != ""){
                    size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.operator_)
                }
                if (value.remark != ""){
                    size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.remark)
                }
                if (value.content != ""){
                    size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.content)
                }
                if (value.level_type != ""){
                    size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.level_type)
                }
                return size
            }

            // Writes fields in ascending tag order and leaves out zero values. It then appends the
            // unknown bytes kept from decoding, so those bytes survive a decode and re-encode
            // round trip.
            override fun encode(writer: ProtoWriter, value: PremiumAdmin) {
                if (value.id != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
                }
                if (value.uid != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                }
                if (value.level != 0) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
                }
                if (value.begin_time != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 4, value.begin_time)
                }
                if (value.end_time != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time)
                }
                if (value.ctime != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.ctime)
                }
                if (value.utime != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 7, value.utime)
                }
                if (value.operator_ != ""){
                    ProtoAdapter.STRING.encodeWithTag(writer, 8, value.operator_)
                }
                if (value.remark != ""){
                    ProtoAdapter.STRING.encodeWithTag(writer, 9, value.remark)
                }
                if (value.content != ""){
                    ProtoAdapter.STRING.encodeWithTag(writer, 10, value.content)
                }
                if (value.level_type != ""){
                    ProtoAdapter.STRING.encodeWithTag(writer, 11, value.level_type)
                }
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end backwards, so everything is emitted
            // in the opposite order: unknown bytes first, then tags 11 down to 1. The finished
            // bytes therefore match the forward encode exactly, and reordering these blocks would
            // change the output.
            override fun encode(writer: ReverseProtoWriter, value: PremiumAdmin) {
                writer.writeBytes(value.unknownFields)
                if (value.level_type != ""){
                    ProtoAdapter.STRING.encodeWithTag(writer, 11, value.level_type)
                }
                if (value.content != ""){
                    ProtoAdapter.STRING.encodeWithTag(writer, 10, value.content)
                }
                if (value.remark != ""){
                    ProtoAdapter.STRING.encodeWithTag(writer, 9, value.remark)
                }
                if (value.operator_ != ""){
                    ProtoAdapter.STRING.encodeWithTag(writer, 8, value.operator_)
                }
                if (value.utime != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 7, value.utime)
                }
                if (value.ctime != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.ctime)
                }
                if (value.end_time != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time)
                }
                if (value.begin_time != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 4, value.begin_time)
                }
                if (value.level != 0) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
                }
                if (value.uid != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                }
                if (value.id != 0L){
                    ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
                }
            }

            // Starts every field at its proto3 zero value, so a tag missing from the input leaves
            // that default in place. forEachTag calls the lambda once for each tag in the input,
            // and a tag that appears twice is assigned twice, so the last value wins. Tags outside
            // 1 to 11 go to readUnknownField, and forEachTag returns those raw bytes for
            // unknownFields.
            override fun decode(reader: ProtoReader): PremiumAdmin {
                var id: Long = 0
                var uid: String = ""
                var level: Int = 0
                var begin_time = 0L
                var end_time = 0L
                var ctime = 0L
                var utime = 0L
                var operator_ = ""
                var remark = ""
                var content = ""
                var level_type = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.INT64.decode(reader)
                        2 -> uid = ProtoAdapter.STRING.decode(reader)
                        3 -> level = ProtoAdapter.INT32.decode(reader)
                        4 -> begin_time = ProtoAdapter.INT64.decode(reader)
                        5 -> end_time = ProtoAdapter.INT64.decode(reader)
                        6 -> ctime = ProtoAdapter.INT64.decode(reader)
                        7 -> utime = ProtoAdapter.INT64.decode(reader)
                        8 -> operator_ = ProtoAdapter.STRING.decode(reader)
                        9 -> remark = ProtoAdapter.STRING.decode(reader)
                        10 -> content = ProtoAdapter.STRING.decode(reader)
                        11 -> level_type = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }

                // Named arguments bind each decoded local to its own parameter, whatever the order
                // of the parameter list.
                return PremiumAdmin(
                    id = id,
                    uid = uid,
                    level = level,
                    begin_time = begin_time,
                    end_time = end_time,
                    ctime = ctime,
                    utime = utime,
                    operator_ = operator_,
                    remark = remark,
                    content = content,
                    level_type = level_type,
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops the unknown bytes and returns all eleven known fields
            // unchanged, because none of their annotations marks them as redacted.
            override fun redact(value: PremiumAdmin) = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

}

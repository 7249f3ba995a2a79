/*
 * Carries one filter condition as a proto3 message, with scalar and list operands and nested
 * sub_conds that make conditions a tree. ADAPTER is the only serialization path: encodedSize, both
 * encode overloads and decode must agree on the same tags and skip tests, and decode rebuilds
 * instances through the constructor. Instances are immutable and change only through copy, since
 * newBuilder always throws. Unrecognised fields, including Op numbers that cannot be mapped, are
 * kept in unknownFields, written back on encode and counted in equals and hashCode.
 */
package com.evmevik.scommon

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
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
 * 过滤条件
 */
class FilterCond(@field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
)
val name: String = "",
                      @field:WireField(
                          tag = 2,
                          adapter = "com.squareup.wire.ProtoAdapter#STRING",
                          jsonName = "rawExpr",
                          label = WireField.Label.OMIT_IDENTITY,
                          schemaIndex = 1
                      )
                      val raw_expr: String = "",
                      /**
                       * 操作
                       */
                      @field:WireField(
                          tag = 3,
                          adapter = "com.evmevik.scommon.Op#ADAPTER",
                          label = WireField.Label.OMIT_IDENTITY,
                          schemaIndex = 2
                      )
                      val op: Op = Op.OP_NONE,
                      @field:WireField(
                          tag = 10,
                          adapter = "com.squareup.wire.ProtoAdapter#STRING",
                          jsonName = "fieldName",
                          label = WireField.Label.OMIT_IDENTITY,
                          schemaIndex = 3
                      )
                      val field_name: String = "",
                      @field:WireField(
                          tag = 11,
                          adapter = "com.squareup.wire.ProtoAdapter#INT64",
                          jsonName = "intVal",
                          label = WireField.Label.OMIT_IDENTITY,
                          schemaIndex = 4
                      )
                      val int_val: Long = 0L,
                      int_vals: List<Long> = emptyList(),
                      @field:WireField(
                          tag = 13,
                          adapter = "com.squareup.wire.ProtoAdapter#STRING",
                          jsonName = "strVal",
                          label = WireField.Label.OMIT_IDENTITY,
                          schemaIndex = 6
                      )
                      val str_val: String = "",
                      str_vals: List<String> = emptyList(),
                      sub_conds: List<FilterCond> = emptyList(),
                      unknownFields: ByteString = ByteString.EMPTY) : AndroidMessage<FilterCond, Nothing>(ADAPTER, unknownFields) {
    // PACKED puts every element in one length-delimited record under tag 12; for [1, 300] that is
    // a key byte, a length byte and varints of 1 and 2 bytes, five bytes in all.
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "intVals",
        label = WireField.Label.PACKED,
        schemaIndex = 5
    )
    // The constructor takes int_vals as a plain parameter and the property is built here through
    // immutableCopyOf, the same path str_vals and sub_conds take; copy() feeds its lists back
    // through it.
    val int_vals: List<Long> = immutableCopyOf("int_vals", int_vals)

    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "strVals",
        label = WireField.Label.REPEATED,
        schemaIndex = 7
    )
    val str_vals: List<String> = immutableCopyOf("str_vals", str_vals)

    @field:WireField(
        tag = 20,
        adapter = "com.evmevik.scommon.FilterCond#ADAPTER",
        jsonName = "subConds",
        label = WireField.Label.REPEATED,
        schemaIndex = 8
    )
    val sub_conds: List<FilterCond> = immutableCopyOf("sub_conds", sub_conds)

    // Every call throws AssertionError; build changed instances with copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FilterCond) return false
        // Unknown fields are compared first, so two messages with identical known fields but
        // different retained unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (raw_expr != other.raw_expr) return false
        if (op != other.op) return false
        if (field_name != other.field_name) return false
        if (int_val != other.int_val) return false
        if (int_vals != other.int_vals) return false
        if (str_val != other.str_val) return false
        if (str_vals != other.str_vals) return false
        if (sub_conds != other.sub_conds) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed; a hash that really
        // comes out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + raw_expr.hashCode()
            result = result * 37 + op.hashCode()
            result = result * 37 + field_name.hashCode()
            result = result * 37 + int_val.hashCode()
            result = result * 37 + int_vals.hashCode()
            result = result * 37 + str_val.hashCode()
            result = result * 37 + str_vals.hashCode()
            result = result * 37 + sub_conds.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Scalar fields always appear, even at their defaults, while the three lists appear only
        // when non-empty; string values pass through sanitize before being joined.
        val result = mutableListOf<String>()
        result += "name=" + sanitize(name)
        result += "raw_expr=" + sanitize(raw_expr)
        result += "op=" + op
        result += "field_name=" + sanitize(field_name)
        result += "int_val=" + int_val
        if (int_vals.isNotEmpty()) result += "int_vals=" + int_vals
        result += "str_val=" + sanitize(str_val)
        if (str_vals.isNotEmpty()) result += "str_vals=" + sanitize(str_vals)
        if (sub_conds.isNotEmpty()) result += "sub_conds=" + sub_conds
        return result.joinToString(prefix = "FilterCond{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this instance's value, unknownFields included; the result is a
    // new instance built through the constructor, so list arguments go through immutableCopyOf
    // again.
    fun copy(
        name: String = this.name,
        raw_expr: String = this.raw_expr,
        op: Op = this.op,
        field_name: String = this.field_name,
        int_val: Long = this.int_val,
        int_vals: List<Long> = this.int_vals,
        str_val: String = this.str_val,
        str_vals: List<String> = this.str_vals,
        sub_conds: List<FilterCond> = this.sub_conds,
        unknownFields: ByteString = this.unknownFields
    ): FilterCond = FilterCond(name, raw_expr, op, field_name, int_val, int_vals, str_val, str_vals, sub_conds,
        unknownFields)

    companion object {
        // Encodes the message as a length-delimited value under the given type URL with proto3
        // rules, passing no identity value.
        @JvmField
        val ADAPTER: ProtoAdapter<FilterCond> = object : ProtoAdapter<FilterCond>(
                FieldEncoding.LENGTH_DELIMITED, 
                FilterCond::class, 
                "type.googleapis.com/scommon.FilterCond", 
                Syntax.PROTO_3, 
                null, 
                "protobuf/api/common/common-net.proto"
                ) {
            // Has to count exactly the bytes encode writes, under the same skip tests; with only
            // name = "ab" set the result is 4: a key byte, a length byte and two content bytes.
            override fun encodedSize(value: FilterCond): Int {
                var size = value.unknownFields.size
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                if (value.raw_expr != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.raw_expr)
                if (value.op != Op.OP_NONE) size += Op.ADAPTER.encodedSizeWithTag(3, value.op)
                if (value.field_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.field_name)
                if (value.int_val != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.int_val)
                // No emptiness test here: the packed and repeated adapters add nothing for an
                // empty list, while a list with elements always counts.
                size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(12, value.int_vals)
                if (value.str_val != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.str_val)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(14, value.str_vals)
                size += FilterCond.ADAPTER.asRepeated().encodedSizeWithTag(20, value.sub_conds)
                return size
            }

            // Writes fields in ascending tag order, skips any field equal to its default (empty
            // string, 0, OP_NONE), and puts retained unknown bytes last.
            override fun encode(writer: ProtoWriter, value: FilterCond) {
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                if (value.raw_expr != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.raw_expr)
                if (value.op != Op.OP_NONE) Op.ADAPTER.encodeWithTag(writer, 3, value.op)
                if (value.field_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.field_name)
                if (value.int_val != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.int_val)
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 12, value.int_vals)
                if (value.str_val != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.str_val)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 14, value.str_vals)
                FilterCond.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.sub_conds)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so these steps run in exact
            // reverse of the forward encode and yield the same byte order; a field added to one
            // overload must be added, mirrored, to the other.
            override fun encode(writer: ReverseProtoWriter, value: FilterCond) {
                writer.writeBytes(value.unknownFields)
                FilterCond.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.sub_conds)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 14, value.str_vals)
                if (value.str_val != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.str_val)
                ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 12, value.int_vals)
                if (value.int_val != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.int_val)
                if (value.field_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.field_name)
                if (value.op != Op.OP_NONE) Op.ADAPTER.encodeWithTag(writer, 3, value.op)
                if (value.raw_expr != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.raw_expr)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            // Starts every field at its proto3 default and overwrites it as tags arrive, so a
            // scalar seen twice keeps its last value, lists append in arrival order, and a message
            // with no fields decodes to all defaults.
            override fun decode(reader: ProtoReader): FilterCond {
                var name: String = ""
                var raw_expr: String = ""
                var op: Op = Op.OP_NONE
                var field_name: String = ""
                var int_val: Long = 0L
                // Stays null until the first tag-12 element, so messages without int_vals allocate
                // no list; null becomes emptyList() when the instance is built.
                var int_vals: ArrayList<Long>? = null
                var str_val: String = ""
                val str_vals = mutableListOf<String>()
                val sub_conds = mutableListOf<FilterCond>()
                // The token must be handed back to endMessageAndGetUnknownFields after the loop,
                // which closes this message's bounds and returns the bytes of every tag sent to
                // readUnknownField or addUnknownField.
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> raw_expr = ProtoAdapter.STRING.decode(reader)
                        // An Op number that Op.ADAPTER cannot map raises
                        // EnumConstantNotFoundException; op then stays OP_NONE and the raw number
                        // is kept as an unknown varint under tag 3, so encoding this instance
                        // writes that number back unchanged.
                        3 -> try {
                            op = Op.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        10 -> field_name = ProtoAdapter.STRING.decode(reader)
                        11 -> int_val = ProtoAdapter.INT64.decode(reader)
                        12 -> {
                            if (int_vals == null) {
                                // 按字段剩余的最小字节数预估容量，每个元素至少占 1 字节
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                int_vals = ArrayList(initialCapacity)
                            }
                            // Each tag-12 element read is appended to the same list, so elements
                            // spread across several records end up in one list in order.
                            int_vals.add(ProtoAdapter.INT64.decode(reader))
                        }
                        13 -> str_val = ProtoAdapter.STRING.decode(reader)
                        14 -> str_vals.add(ProtoAdapter.STRING.decode(reader))
                        20 -> sub_conds.add(FilterCond.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Passing the collected lists through the constructor is where they become the
                // immutable properties; unknownFields holds whatever this message's loop did not
                // recognise.
                return FilterCond(
                  name = name,
                  raw_expr = raw_expr,
                  op = op,
                  field_name = field_name,
                  int_val = int_val,
                  int_vals = int_vals ?: emptyList(),
                  str_val = str_val,
                  str_vals = str_vals,
                  sub_conds = sub_conds,
                  unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Returns a copy with every nested condition redacted the same way and unknown bytes
            // dropped; no field here is marked for redaction, so the other values come through
            // unchanged.
            override fun redact(value: FilterCond): FilterCond = value.copy(
              sub_conds = value.sub_conds.redactElements(FilterCond.ADAPTER),
              unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FilterCond> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}

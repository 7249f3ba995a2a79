/*
 * Defines an immutable protocol-buffers message with ten scalar fields and two optional nested
 * messages, plus a Wire `ProtoAdapter` that sizes, encodes, decodes and redacts it. Scalars left
 * at their proto3 default are skipped on the wire, and absent nested messages are null. Any tags
 * this type does not know are kept as raw bytes in `unknownFields` and written back out on encode,
 * so a decode followed by an encode does not drop them. The forward writer, the reverse writer and
 * `encodedSize` must all test the same fields with the same conditions, or the declared size will
 * not match the bytes written.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each `WireField` annotation links a property to its tag, its adapter and its JSON name, and
 * `OMIT_IDENTITY` means a field equal to its default is treated as absent; tags 101 and 104 point
 * to nested message adapters rather than to a scalar codec.
 */
class UserBagGood(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  val id: Long = 0L,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
  val uid: String = "",
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "goodsId", schemaIndex = 2)
  val goods_id: Long = 0L,
  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "goodsCount", schemaIndex = 3)
  val goods_count: Int = 0,
  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
  val using: Boolean = false,
  @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5)
  val type: String = "",
  @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "expireTime", schemaIndex = 6)
  val expire_time: Long = 0L,
  @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7)
  val ctime: Int = 0,
  @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8)
  val utime: Int = 0,
  @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9)
  val timeout: Long = 0L,
  @field:WireField(tag = 101, adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "goodsInfo", schemaIndex = 10)
  val goods_info: GoodsInfo? = null,
  @field:WireField(tag = 104, adapter = "com.o2.main.proto.net.GoodsRelationBindInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "bindInfo", schemaIndex = 11)
  val bind_info: GoodsRelationBindInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserBagGood, Nothing>(ADAPTER, unknownFields) {
  // Instances are never mutated; use `copy` to derive a changed value, because this builder call
  // always throws.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only when every field and the retained unknown bytes match; nested
  // messages are compared through their own `equals`.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserBagGood) return false
    // Unknown bytes are compared too, so two values with the same known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (uid != other.uid) return false
    if (goods_id != other.goods_id) return false
    if (goods_count != other.goods_count) return false
    if (using != other.using) return false
    if (type != other.type) return false
    if (expire_time != other.expire_time) return false
    if (ctime != other.ctime) return false
    if (utime != other.utime) return false
    if (timeout != other.timeout) return false
    if (goods_info != other.goods_info) return false
    if (bind_info != other.bind_info) return false
    return true
  }

  // The hash is computed once and cached in the base class's `hashCode` slot, which is safe to
  // reuse because every field is a `val`.
  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks "not yet computed", so a value whose hash really comes out as 0 is recomputed on
    // every call, with the same result each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + goods_id.hashCode()
      result = result * 37 + goods_count.hashCode()
      result = result * 37 + using.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + expire_time.hashCode()
      result = result * 37 + ctime.hashCode()
      result = result * 37 + utime.hashCode()
      result = result * 37 + timeout.hashCode()
      // A null nested message contributes 0, so an absent field still shifts the running `* 37`
      // chain by one step.
      result = result * 37 + (goods_info?.hashCode() ?: 0)
      result = result * 37 + (bind_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // Builds a readable dump in the form `UserBagGood{id=..., uid=..., ...}` for logging; scalar
  // fields always appear, even when they hold defaults.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    // String values are passed through Wire's `sanitize` so that characters such as commas or
    // braces cannot break the `key=value` layout.
    result += """uid=${sanitize(uid)}"""
    result += """goods_id=$goods_id"""
    result += """goods_count=$goods_count"""
    result += """using=$using"""
    result += """type=${sanitize(type)}"""
    result += """expire_time=$expire_time"""
    result += """ctime=$ctime"""
    result += """utime=$utime"""
    result += """timeout=$timeout"""
    // Nested messages are listed only when present, so a missing one leaves no `goods_info=null`
    // entry.
    if (goods_info != null) result += """goods_info=$goods_info"""
    if (bind_info != null) result += """bind_info=$bind_info"""
    return result.joinToString(prefix = "UserBagGood{", separator = ", ", postfix = "}")
  }

  // Returns a new instance in which only the named arguments differ; the nested messages and
  // `unknownFields` are passed by reference, not copied deeply.
  public fun copy(
    id: Long = this.id,
    uid: String = this.uid,
    goods_id: Long = this.goods_id,
    goods_count: Int = this.goods_count,
    using: Boolean = this.using,
    type: String = this.type,
    expire_time: Long = this.expire_time,
    ctime: Int = this.ctime,
    utime: Int = this.utime,
    timeout: Long = this.timeout,
    goods_info: GoodsInfo? = this.goods_info,
    bind_info: GoodsRelationBindInfo? = this.bind_info,
    unknownFields: ByteString = this.unknownFields
  ): UserBagGood = UserBagGood(id, uid, goods_id, goods_count, using, type, expire_time, ctime, utime,
      timeout, goods_info, bind_info, unknownFields)

  // Holds the single adapter through which the base `Message` encodes, decodes and redacts this
  // type.
  public companion object {
    // `@JvmField` exposes `ADAPTER` to Java as a plain static field rather than through a getter.
    @JvmField
    public val ADAPTER: ProtoAdapter<UserBagGood> = object : ProtoAdapter<UserBagGood>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserBagGood::class, 
      "type.googleapis.com/o2.net.UserBagGood", 
      Syntax.PROTO_3, 
      null, 
      "api/goods.proto"
    ) {
      // The byte count must equal exactly what `encode` writes, because enclosing messages write
      // this value as the length prefix before the body.
      public override fun encodedSize(value: UserBagGood): Int {
        var size = value.unknownFields.size
        // Example: `id = 5` costs 2 bytes (tag key 8, then varint 5), and `id = 0` costs nothing.
        // For tags 101 and 104 the key alone takes 2 bytes, since 101 shifted left by 3 with wire
        // type 2 gives 810. A negative `goods_count` such as -1 is sign-extended to a 10-byte
        // varint, which makes 11 bytes in total.
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
        if (value.goods_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.goods_id)
        if (value.goods_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.goods_count)
        if (value.using != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.using)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.type)
        if (value.expire_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.expire_time)
        if (value.ctime != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.ctime)
        if (value.utime != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.utime)
        if (value.timeout != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.timeout)
        if (value.goods_info != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(101, value.goods_info)
        if (value.bind_info != null) size += GoodsRelationBindInfo.ADAPTER.encodedSizeWithTag(104, value.bind_info)
        return size
      }

      // Writes the fields in ascending tag order, skipping defaults and nulls, and appends the
      // retained unknown bytes last.
      public override fun encode(writer: ProtoWriter, value: UserBagGood) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.goods_id)
        if (value.goods_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.goods_count)
        if (value.using != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.using)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type)
        if (value.expire_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.expire_time)
        if (value.ctime != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.ctime)
        if (value.utime != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.utime)
        if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.timeout)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 101, value.goods_info)
        if (value.bind_info != null) GoodsRelationBindInfo.ADAPTER.encodeWithTag(writer, 104,
            value.bind_info)
        // Unknown bytes go out unchanged, so fields that this type cannot read still reach the
        // next reader.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end toward the start, so the fields are
      // written in descending order to yield the same byte layout as the forward `encode`.
      public override fun encode(writer: ReverseProtoWriter, value: UserBagGood) {
        // Written first here so that the unknown bytes end up last in the output, which matches
        // the forward path.
        writer.writeBytes(value.unknownFields)
        if (value.bind_info != null) GoodsRelationBindInfo.ADAPTER.encodeWithTag(writer, 104,
            value.bind_info)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 101, value.goods_info)
        if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.timeout)
        if (value.utime != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.utime)
        if (value.ctime != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.ctime)
        if (value.expire_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.expire_time)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type)
        if (value.using != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.using)
        if (value.goods_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.goods_count)
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.goods_id)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      // Starts every field at its default and then overwrites it for each tag found, so any field
      // missing from the input keeps its default value.
      public override fun decode(reader: ProtoReader): UserBagGood {
        // An explicitly encoded zero and an absent field decode to the same value, so the
        // difference between them is lost on a round trip.
        var id: Long = 0L
        var uid: String = ""
        var goods_id: Long = 0L
        var goods_count: Int = 0
        var using: Boolean = false
        var type: String = ""
        var expire_time: Long = 0L
        var ctime: Int = 0
        var utime: Int = 0
        var timeout: Long = 0L
        var goods_info: GoodsInfo? = null
        var bind_info: GoodsRelationBindInfo? = null
        // `forEachTag` loops until the message ends and returns the bytes gathered by
        // `readUnknownField`; these become the new instance's `unknownFields`.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When a tag appears more than once, each match overwrites the previous value, so the
            // last value read wins.
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> uid = ProtoAdapter.STRING.decode(reader)
            3 -> goods_id = ProtoAdapter.INT64.decode(reader)
            4 -> goods_count = ProtoAdapter.INT32.decode(reader)
            5 -> using = ProtoAdapter.BOOL.decode(reader)
            6 -> type = ProtoAdapter.STRING.decode(reader)
            7 -> expire_time = ProtoAdapter.INT64.decode(reader)
            8 -> ctime = ProtoAdapter.INT32.decode(reader)
            9 -> utime = ProtoAdapter.INT32.decode(reader)
            10 -> timeout = ProtoAdapter.INT64.decode(reader)
            // A repeated nested message replaces the earlier one outright instead of merging their
            // fields.
            101 -> goods_info = GoodsInfo.ADAPTER.decode(reader)
            // Any other tag falls to the `else` branch, which stores it in the unknown-field
            // buffer rather than failing.
            104 -> bind_info = GoodsRelationBindInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The object is built only after the whole input has been read, so a truncated or
        // malformed stream throws from the reader and returns no partial object.
        return UserBagGood(
          id = id,
          uid = uid,
          goods_id = goods_id,
          goods_count = goods_count,
          using = using,
          type = type,
          expire_time = expire_time,
          ctime = ctime,
          utime = utime,
          timeout = timeout,
          goods_info = goods_info,
          bind_info = bind_info,
          unknownFields = unknownFields
        )
      }

      // The scalar fields are kept as they are, the nested messages are redacted by their own
      // adapters, and the unknown bytes are dropped, because nothing can be known about what they
      // hold.
      public override fun redact(value: UserBagGood): UserBagGood = value.copy(
        goods_info = value.goods_info?.let { GoodsInfo.ADAPTER.redact(it) },
        bind_info = value.bind_info?.let { GoodsRelationBindInfo.ADAPTER.redact(it) },
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization identity of this class so that it does not change when the
    // class itself is modified.
    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Defines an immutable proto3 message with nine scalar fields (two Int32, three Boolean, four
 * String) on tags 1034 to 1042, plus the Wire adapter that turns it into bytes and back. The
 * companion ADAPTER does all wire work: encodedSize predicts the byte length, one of two encode
 * methods writes the fields, and decode rebuilds an instance. A field is left off the wire
 * whenever it holds its default of 0, false or "", so after decoding an absent field can't be told
 * from one set to its default. Tags the adapter doesn't recognise survive the round trip in
 * unknownFields.
 */
package o2.activitysvc.citysiege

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
 * Each parameter defaults to its proto3 zero value, so GetInfoReq() is a valid request that
 * encodes to zero bytes; unknownFields carries raw bytes of unrecognised tags and is handed, with
 * ADAPTER, to the Message base class.
 */
class GetInfoReq(
  @field:WireField(
      tag = 1034,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
      jsonName = "garbageName",
  )
  val garbage_name: Int = 0,
  @field:WireField(
      tag = 1035,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
      jsonName = "garbageType",
  )
  val garbage_type: Int = 0,
  @field:WireField(
      tag = 1036,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
      jsonName = "garbageId",
  )
  val garbage_id: Boolean = false,
  @field:WireField(
      tag = 1037,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
      jsonName = "garbagePage",
  )
  val garbage_page: String = "",
  @field:WireField(
      tag = 1038,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4,
      jsonName = "garbageSize",
  )
  val garbage_size: String = "",
  @field:WireField(
      tag = 1039,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 5,
      jsonName = "garbageCount",
  )
  val garbage_count: String = "",
  @field:WireField(
      tag = 1040,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 6,
      jsonName = "garbageData",
  )
  val garbage_data: Boolean = false,
  @field:WireField(
      tag = 1041,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 7,
      jsonName = "garbageExt",
  )
  val garbage_ext: Boolean = false,
  @field:WireField(
      tag = 1042,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 8,
      jsonName = "garbageImage",
  )
  val garbage_image: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetInfoReq, Nothing>(ADAPTER, unknownFields) {
  // Kotlin callers use copy instead; this override throws every time it is called.
  @Deprecated(message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Returns a new instance with only the named arguments replaced; everything else, unknownFields
  // included, is taken from this one, so copy(garbage_type = 2) keeps the other eight fields and
  // the preserved bytes.
  fun copy(
    garbage_name: Int = this.garbage_name,
    garbage_type: Int = this.garbage_type,
    garbage_id: Boolean = this.garbage_id,
    garbage_page: String = this.garbage_page,
    garbage_size: String = this.garbage_size,
    garbage_count: String = this.garbage_count,
    garbage_data: Boolean = this.garbage_data,
    garbage_ext: Boolean = this.garbage_ext,
    garbage_image: String = this.garbage_image,
    unknownFields: ByteString = this.unknownFields,
  ): GetInfoReq = GetInfoReq(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, unknownFields)

  // Value equality over all nine fields plus unknownFields, so two requests with equal fields but
  // different preserved unknown bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetInfoReq) return false
    // Preserved unknown bytes are compared before any declared field.
    if (unknownFields != other.unknownFields) return false
    if (garbage_name != other.garbage_name) return false
    if (garbage_type != other.garbage_type) return false
    if (garbage_id != other.garbage_id) return false
    if (garbage_page != other.garbage_page) return false
    if (garbage_size != other.garbage_size) return false
    if (garbage_count != other.garbage_count) return false
    if (garbage_data != other.garbage_data) return false
    if (garbage_ext != other.garbage_ext) return false
    if (garbage_image != other.garbage_image) return false
    return true
  }

  // Computes the hash once and stores it in the inherited hashCode field, which uses 0 to mean
  // "not computed yet".
  override fun hashCode(): Int {
    var result = hashCode
    // If the mixed result is itself 0, it is simply recomputed on each call, giving the same value
    // every time.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiplying by 37 before each addition makes field position matter: with the unknownFields
      // hash h, names 1 and 2 for garbage_name and garbage_type give h*1369+39, while swapping
      // them gives h*1369+75.
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext.hashCode()
      result = result * 37 + garbage_image.hashCode()
      hashCode = result
    }
    return result
  }

  // Builds a field=value list in declaration order; String fields pass through Wire's sanitize
  // before printing, while unknownFields are never printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "garbage_name=$garbage_name"
    result += "garbage_type=$garbage_type"
    result += "garbage_id=$garbage_id"
    result += "garbage_page=${sanitize(garbage_page)}"
    result += "garbage_size=${sanitize(garbage_size)}"
    result += "garbage_count=${sanitize(garbage_count)}"
    result += "garbage_data=$garbage_data"
    result += "garbage_ext=$garbage_ext"
    result += "garbage_image=${sanitize(garbage_image)}"
    // A default instance prints as GetInfoReq{garbage_name=0, garbage_type=0, garbage_id=false,
    // ...}, with the remaining fields following in the same comma-separated form.
    return result.joinToString(prefix = "GetInfoReq{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Shared, stateless adapter for every instance; the type URL names the message when it is
     * packed into an Any, and the last argument names the .proto file it comes from.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<GetInfoReq> = object : ProtoAdapter<GetInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetInfoReq::class, 
      "type.googleapis.com/o2.activitysvc.citysiege.GetInfoReq", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/city_siege.proto"
    ) {
      // Must skip exactly the fields that encode skips, because a parent writer uses this number
      // as the length prefix of the embedded message.
      override fun encodedSize(value: GetInfoReq): Int {
        var size = value.unknownFields.size
        // Tags above 2047 need a two-byte key, so garbage_name = 5 costs 2 + 1 = 3 bytes, and a
        // negative INT32 value such as -1 is sign-extended to a ten-byte varint, costing 12.
        if (value.garbage_name != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1034, value.garbage_name)
        if (value.garbage_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1035, value.garbage_type)
        if (value.garbage_id != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1036, value.garbage_id)
        // A String costs key, length varint and UTF-8 bytes: garbage_page = "abc" adds 2 + 1 + 3 =
        // 6.
        if (value.garbage_page != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1037, value.garbage_page)
        if (value.garbage_size != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1038, value.garbage_size)
        if (value.garbage_count != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1039, value.garbage_count)
        if (value.garbage_data != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1040, value.garbage_data)
        if (value.garbage_ext != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1041, value.garbage_ext)
        if (value.garbage_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1042, value.garbage_image)
        return size
      }

      // Writes set fields in ascending tag order, then appends the preserved unknown bytes
      // unchanged.
      override fun encode(writer: ProtoWriter, value: GetInfoReq) {
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1034, value.garbage_name)
        if (value.garbage_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1035, value.garbage_type)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1036, value.garbage_id)
        if (value.garbage_page != "") ProtoAdapter.STRING.encodeWithTag(writer, 1037, value.garbage_page)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1038, value.garbage_size)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1039, value.garbage_count)
        if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1040, value.garbage_data)
        if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1041, value.garbage_ext)
        if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1042, value.garbage_image)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer back to front, so the steps run mirrored: unknown
      // bytes first, then tag 1042 down to 1034, giving the same byte order as the forward encode;
      // a new field must be placed in mirrored positions in both methods.
      override fun encode(writer: ReverseProtoWriter, value: GetInfoReq) {
        writer.writeBytes(value.unknownFields)
        if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1042, value.garbage_image)
        if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1041, value.garbage_ext)
        if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1040, value.garbage_data)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1039, value.garbage_count)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1038, value.garbage_size)
        if (value.garbage_page != "") ProtoAdapter.STRING.encodeWithTag(writer, 1037, value.garbage_page)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1036, value.garbage_id)
        if (value.garbage_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1035, value.garbage_type)
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1034, value.garbage_name)
      }

      // Every local starts at its default, so any tag missing from the input decodes as 0, false
      // or "".
      override fun decode(reader: ProtoReader): GetInfoReq {
        var garbage_name: Int = 0
        var garbage_type: Int = 0
        var garbage_id: Boolean = false
        var garbage_page: String = ""
        var garbage_size: String = ""
        var garbage_count: String = ""
        var garbage_data: Boolean = false
        var garbage_ext: Boolean = false
        var garbage_image: String = ""
        // forEachTag reads tags until the message ends; tags outside 1034 to 1042 go to
        // readUnknownField, and their bytes come back as the returned ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag that appears more than once simply overwrites the local, so the last
            // occurrence wins.
            1034 -> garbage_name = ProtoAdapter.INT32.decode(reader)
            1035 -> garbage_type = ProtoAdapter.INT32.decode(reader)
            1036 -> garbage_id = ProtoAdapter.BOOL.decode(reader)
            1037 -> garbage_page = ProtoAdapter.STRING.decode(reader)
            1038 -> garbage_size = ProtoAdapter.STRING.decode(reader)
            1039 -> garbage_count = ProtoAdapter.STRING.decode(reader)
            1040 -> garbage_data = ProtoAdapter.BOOL.decode(reader)
            1041 -> garbage_ext = ProtoAdapter.BOOL.decode(reader)
            1042 -> garbage_image = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The decoded values go through the normal constructor, so decoding yields the same kind
        // of immutable instance as direct construction.
        return GetInfoReq(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; none of the nine declared fields is altered, so all string
      // values remain in the redacted copy.
      override fun redact(value: GetInfoReq): GetInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

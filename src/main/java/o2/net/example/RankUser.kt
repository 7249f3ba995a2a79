/*
 * Defines the Wire protobuf message RankUser. It has an optional base container and three optional
 * RankStage entries at tags 1, 10, 20 and 30. Any fields the message does not recognise are kept
 * as raw bytes. The companion ADAPTER sizes, writes, reads and redacts instances, handing each
 * field to that field type's own adapter. equals, hashCode and copy all include unknownFields, so
 * decoding and then re-encoding keeps data this schema does not know.
 */
package o2.net.example

import com.o2.main.proto.net.RankContainerBase
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * The tags are spaced (1, 10, 20, 30) and must stay as written for encoded bytes to keep their
 * meaning; jsonName gives camelCase JSON names to the two snake_case fields.
 */
class RankUser(
    @WireField(
        adapter = "com.o2.main.proto.net.RankContainerBase#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
        tag = 1
    )
    val base: RankContainerBase? = null,
    @WireField(
        adapter = "o2.net.example.RankStage#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
        tag = 10
    )
    val rating: RankStage? = null,
    @WireField(
        adapter = "o2.net.example.RankStage#ADAPTER",
        jsonName = "topLady",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
        tag = 20
    )
    val top_lady: RankStage? = null,
    @WireField(
        adapter = "o2.net.example.RankStage#ADAPTER",
        jsonName = "topMan",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
        tag = 30
    )
    val top_man: RankStage? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RankUser, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )
  /**
   * Always throws, because Nothing is the builder type; build changed values with copy or the
   * constructor instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields first, then each field by value; an object of any other class is never
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RankUser) return false
    if (unknownFields != other.unknownFields) return false
    if (base != other.base) return false
    if (rating != other.rating) return false
    if (top_lady != other.top_lady) return false
    if (top_man != other.top_man) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that really equals
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiplying by 37 before each add makes field order matter: with unknownFields hash u, a
      // base hash of 1 and the rest null, the result is (u*37+1)*37*37*37.
      result = result * 37 + (base?.hashCode() ?: 0)
      result = result * 37 + (rating?.hashCode() ?: 0)
      result = result * 37 + (top_lady?.hashCode() ?: 0)
      result = result * 37 + (top_man?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields appear, so a message with only rating set prints as RankUser{rating=...};
   * unknownFields are never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (base != null) result += """base=$base"""
    if (rating != null) result += """rating=$rating"""
    if (top_lady != null) result += """top_lady=$top_lady"""
    if (top_man != null) result += """top_man=$top_man"""
    return result.joinToString(prefix = "RankUser{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to this instance's value, so a caller changes only the fields it names.
   */
  fun copy(
    base: RankContainerBase? = this.base,
    rating: RankStage? = this.rating,
    top_lady: RankStage? = this.top_lady,
    top_man: RankStage? = this.top_man,
    unknownFields: ByteString = this.unknownFields
  ): RankUser = RankUser(base, rating, top_lady, top_man, unknownFields)

  companion object {
    // LENGTH_DELIMITED because an embedded message is written as a length-prefixed block; the type
    // URL and PROTO_3 identify the schema.
    @JvmField
    public val ADAPTER: ProtoAdapter<RankUser> = object : ProtoAdapter<RankUser>(
      FieldEncoding.LENGTH_DELIMITED, 
      RankUser::class, 
      "type.googleapis.com/o2.net.example.RankUser", 
      Syntax.PROTO_3, 
      null, 
      "api/activity_example.proto"
    ) {
      override fun encodedSize(value: RankUser): Int {
        // Starts from the size of the raw unknown bytes and adds each present field's tag, length
        // prefix and body; absent fields add nothing.
        var size = value.unknownFields.size
        if (value.base != null) size += RankContainerBase.ADAPTER.encodedSizeWithTag(1, value.base)
        if (value.rating != null) size += RankStage.ADAPTER.encodedSizeWithTag(10, value.rating)
        if (value.top_lady != null) size += RankStage.ADAPTER.encodedSizeWithTag(20, value.top_lady)
        if (value.top_man != null) size += RankStage.ADAPTER.encodedSizeWithTag(30, value.top_man)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RankUser) {
        if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
        if (value.rating != null) RankStage.ADAPTER.encodeWithTag(writer, 10, value.rating)
        if (value.top_lady != null) RankStage.ADAPTER.encodeWithTag(writer, 20, value.top_lady)
        if (value.top_man != null) RankStage.ADAPTER.encodeWithTag(writer, 30, value.top_man)
        // Unknown bytes go last, after the known fields in ascending tag order.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RankUser) {
        // ReverseProtoWriter fills its buffer from the end, so writing the unknown bytes first and
        // tag 1 last produces the same byte order as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.top_man != null) RankStage.ADAPTER.encodeWithTag(writer, 30, value.top_man)
        if (value.top_lady != null) RankStage.ADAPTER.encodeWithTag(writer, 20, value.top_lady)
        if (value.rating != null) RankStage.ADAPTER.encodeWithTag(writer, 10, value.rating)
        if (value.base != null) RankContainerBase.ADAPTER.encodeWithTag(writer, 1, value.base)
      }

      override fun decode(reader: ProtoReader): RankUser {
        var base: RankContainerBase? = null
        var rating: RankStage? = null
        var top_lady: RankStage? = null
        var top_man: RankStage? = null
        // forEachTag visits every field in the input and returns the bytes gathered by
        // readUnknownField; if a tag repeats, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> base = RankContainerBase.ADAPTER.decode(reader)
            10 -> rating = RankStage.ADAPTER.decode(reader)
            20 -> top_lady = RankStage.ADAPTER.decode(reader)
            30 -> top_man = RankStage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RankUser(
          base = base,
          rating = rating,
          top_lady = top_lady,
          top_man = top_man,
          unknownFields = unknownFields
        )
      }

      // Redacts each present nested message with that field's own adapter and clears
      // unknownFields.
      override fun redact(value: RankUser): RankUser = value.copy(
        base = value.base?.let(RankContainerBase.ADAPTER::redact),
        rating = value.rating?.let(RankStage.ADAPTER::redact),
        top_lady = value.top_lady?.let(RankStage.ADAPTER::redact),
        top_man = value.top_man?.let(RankStage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Models one subscription as an immutable protobuf message and carries the Wire adapter that
 * converts it to and from bytes. Callers build instances through the constructor or copy, and the
 * companion ADAPTER drives all wire I/O. ADAPTER sizes, writes forward or in reverse, decodes and
 * redacts the fields. Equality, hashing and toString read the same field set. Bytes under tags it
 * does not know are kept in unknownFields, compared by equals and written back on encode, so they
 * survive a decode–encode round trip. The Parcelable CREATOR reads instances through ADAPTER as
 * well.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.evmevik.pbspay.BizData
import com.evmevik.pbspay.I18NString
import com.evmevik.pbspay.Payment
import com.evmevik.pbspay.Period
import com.evmevik.pbspay.Price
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
 * Fields follow proto3 identity rules: an empty string or a null message means absent, and the
 * adapter never writes it. Tags are not contiguous (1, 2, 5, 6, 11–14, 20, 50), while schemaIndex
 * follows declaration order.
 */
class Subscription(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "subscriptionId",
    schemaIndex = 0
  )
  @JvmField
  val subscription_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  @JvmField
  val group: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.evmevik.pbspay.Period#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  @JvmField
  val period: Period? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.evmevik.pbspay.Price#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  @JvmField
  val price: Price? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.evmevik.pbspay.I18NString#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "iconI18n",
    schemaIndex = 4
  )
  @JvmField
  val icon_i18n: I18NString? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.evmevik.pbspay.I18NString#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "imageI18n",
    schemaIndex = 5
  )
  @JvmField
  val image_i18n: I18NString? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.evmevik.pbspay.I18NString#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nameI18n",
    schemaIndex = 6
  )
  @JvmField
  val name_i18n: I18NString? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.evmevik.pbspay.I18NString#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "descI18n",
    schemaIndex = 7
  )
  @JvmField
  val desc_i18n: I18NString? = null,
  payments: List<Payment> = emptyList(),
  @field:WireField(
    tag = 50,
    adapter = "com.evmevik.pbspay.BizData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bizExtra",
    schemaIndex = 9
  )
  @JvmField
  val biz_extra: BizData? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Subscription, Nothing>(ADAPTER, unknownFields) {
  // The payments field is declared in the body, not the constructor, because the constructor
  // parameter must be passed through immutableCopyOf before it is stored. Its schemaIndex of 8
  // places it between desc_i18n and biz_extra, matching the parameter order.
  @field:WireField(
    tag = 20,
    adapter = "com.evmevik.pbspay.Payment#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 8
  )
  @JvmField
  val payments: List<Payment> = immutableCopyOf("payments", payments)

  // Calling this always throws, so callers must use copy or the constructor instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // This is hand-written because the class is not a data class. Passing payments here sends the
  // list through immutableCopyOf again in the constructor.
  fun copy(
    subscription_id: String = this.subscription_id,
    group: String = this.group,
    period: Period? = this.period,
    price: Price? = this.price,
    icon_i18n: I18NString? = this.icon_i18n,
    image_i18n: I18NString? = this.image_i18n,
    name_i18n: I18NString? = this.name_i18n,
    desc_i18n: I18NString? = this.desc_i18n,
    payments: List<Payment> = this.payments,
    biz_extra: BizData? = this.biz_extra,
    unknownFields: ByteString = this.unknownFields
  ): Subscription = Subscription(subscription_id, group, period, price, icon_i18n, image_i18n,
      name_i18n, desc_i18n, payments, biz_extra, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Subscription) return false
    // unknownFields is part of equality, so two messages with identical known fields but different
    // preserved unknown bytes compare as unequal.
    if (unknownFields != other.unknownFields) return false
    if (subscription_id != other.subscription_id) return false
    if (group != other.group) return false
    if (period != other.period) return false
    if (price != other.price) return false
    if (icon_i18n != other.icon_i18n) return false
    if (image_i18n != other.image_i18n) return false
    if (name_i18n != other.name_i18n) return false
    if (desc_i18n != other.desc_i18n) return false
    if (payments != other.payments) return false
    if (biz_extra != other.biz_extra) return false
    return true
  }

  // The result is cached in the inherited hashCode field, which starts at 0, so each later call
  // returns the stored value. If the mix happens to produce 0, it is recomputed on every call.
  // Null messages contribute 0, and each step multiplies by 37 before adding the next field.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + subscription_id.hashCode()
      result = result * 37 + group.hashCode()
      result = result * 37 + (period?.hashCode() ?: 0)
      result = result * 37 + (price?.hashCode() ?: 0)
      result = result * 37 + (icon_i18n?.hashCode() ?: 0)
      result = result * 37 + (image_i18n?.hashCode() ?: 0)
      result = result * 37 + (name_i18n?.hashCode() ?: 0)
      result = result * 37 + (desc_i18n?.hashCode() ?: 0)
      result = result * 37 + payments.hashCode()
      result = result * 37 + (biz_extra?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Both strings are always printed, even when empty, and go through sanitize. Null messages and
  // an empty payments list are left out, so a default instance prints as
  // Subscription{subscription_id=, group=}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """subscription_id=${sanitize(subscription_id)}"""
    result += """group=${sanitize(group)}"""
    if (period != null) result += """period=$period"""
    if (price != null) result += """price=$price"""
    if (icon_i18n != null) result += """icon_i18n=$icon_i18n"""
    if (image_i18n != null) result += """image_i18n=$image_i18n"""
    if (name_i18n != null) result += """name_i18n=$name_i18n"""
    if (desc_i18n != null) result += """desc_i18n=$desc_i18n"""
    if (payments.isNotEmpty()) result += """payments=$payments"""
    if (biz_extra != null) result += """biz_extra=$biz_extra"""
    return result.joinToString(prefix = "Subscription{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Declared LENGTH_DELIMITED so the message can be embedded as a length-prefixed field. The
     * type URL and proto path identify the schema this adapter serves.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<Subscription> = object : ProtoAdapter<Subscription>(
      FieldEncoding.LENGTH_DELIMITED, 
      Subscription::class, 
      "type.googleapis.com/pbsubscription.Subscription", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      // Skips exactly the fields that encode skips, so the total matches the bytes written. For
      // example, subscription_id "ab" costs one tag byte, one length byte and two data bytes, 4 in
      // all. Empty group adds 0, and an empty payments list adds 0.
      override fun encodedSize(value: Subscription): Int {
        var size = value.unknownFields.size
        if (value.subscription_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.subscription_id)
        if (value.group != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.group)
        if (value.period != null) size += Period.ADAPTER.encodedSizeWithTag(5, value.period)
        if (value.price != null) size += Price.ADAPTER.encodedSizeWithTag(6, value.price)
        if (value.icon_i18n != null) size += I18NString.ADAPTER.encodedSizeWithTag(11, value.icon_i18n)
        if (value.image_i18n != null) size += I18NString.ADAPTER.encodedSizeWithTag(12, value.image_i18n)
        if (value.name_i18n != null) size += I18NString.ADAPTER.encodedSizeWithTag(13, value.name_i18n)
        if (value.desc_i18n != null) size += I18NString.ADAPTER.encodedSizeWithTag(14, value.desc_i18n)
        size += Payment.ADAPTER.asRepeated().encodedSizeWithTag(20, value.payments)
        if (value.biz_extra != null) size += BizData.ADAPTER.encodedSizeWithTag(50, value.biz_extra)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknown bytes are appended
      // last.
      override fun encode(writer: ProtoWriter, value: Subscription) {
        if (value.subscription_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subscription_id)
        if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group)
        if (value.period != null) Period.ADAPTER.encodeWithTag(writer, 5, value.period)
        if (value.price != null) Price.ADAPTER.encodeWithTag(writer, 6, value.price)
        if (value.icon_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 11, value.icon_i18n)
        if (value.image_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 12, value.image_i18n)
        if (value.name_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 13, value.name_i18n)
        if (value.desc_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 14, value.desc_i18n)
        Payment.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.payments)
        if (value.biz_extra != null) BizData.ADAPTER.encodeWithTag(writer, 50, value.biz_extra)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from back to front, so this writes the steps of the
      // forward encode in reverse. Unknown fields go first here so they end up last, and the byte
      // output matches the forward path.
      override fun encode(writer: ReverseProtoWriter, value: Subscription) {
        writer.writeBytes(value.unknownFields)
        if (value.biz_extra != null) BizData.ADAPTER.encodeWithTag(writer, 50, value.biz_extra)
        Payment.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.payments)
        if (value.desc_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 14, value.desc_i18n)
        if (value.name_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 13, value.name_i18n)
        if (value.image_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 12, value.image_i18n)
        if (value.icon_i18n != null) I18NString.ADAPTER.encodeWithTag(writer, 11, value.icon_i18n)
        if (value.price != null) Price.ADAPTER.encodeWithTag(writer, 6, value.price)
        if (value.period != null) Period.ADAPTER.encodeWithTag(writer, 5, value.period)
        if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group)
        if (value.subscription_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subscription_id)
      }

      override fun decode(reader: ProtoReader): Subscription {
        var subscription_id: String = ""
        var group: String = ""
        var period: Period? = null
        var price: Price? = null
        var icon_i18n: I18NString? = null
        var image_i18n: I18NString? = null
        var name_i18n: I18NString? = null
        var desc_i18n: I18NString? = null
        val payments = mutableListOf<Payment>()
        var biz_extra: BizData? = null
        // For singular tags, the last occurrence in the input wins. Each tag 20 appends one
        // Payment, so payment order follows input order. Fields never seen keep their identity
        // defaults.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> subscription_id = ProtoAdapter.STRING.decode(reader)
            2 -> group = ProtoAdapter.STRING.decode(reader)
            5 -> period = Period.ADAPTER.decode(reader)
            6 -> price = Price.ADAPTER.decode(reader)
            11 -> icon_i18n = I18NString.ADAPTER.decode(reader)
            12 -> image_i18n = I18NString.ADAPTER.decode(reader)
            13 -> name_i18n = I18NString.ADAPTER.decode(reader)
            14 -> desc_i18n = I18NString.ADAPTER.decode(reader)
            20 -> payments.add(Payment.ADAPTER.decode(reader))
            50 -> biz_extra = BizData.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Subscription(
          subscription_id = subscription_id,
          group = group,
          period = period,
          price = price,
          icon_i18n = icon_i18n,
          image_i18n = image_i18n,
          name_i18n = name_i18n,
          desc_i18n = desc_i18n,
          payments = payments,
          biz_extra = biz_extra,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into every nested message and each payment through their own adapters.
      // It drops the unknown bytes, since their contents cannot be inspected, and leaves
      // subscription_id and group as they are.
      override fun redact(value: Subscription): Subscription = value.copy(
        period = value.period?.let(Period.ADAPTER::redact),
        price = value.price?.let(Price.ADAPTER::redact),
        icon_i18n = value.icon_i18n?.let(I18NString.ADAPTER::redact),
        image_i18n = value.image_i18n?.let(I18NString.ADAPTER::redact),
        name_i18n = value.name_i18n?.let(I18NString.ADAPTER::redact),
        desc_i18n = value.desc_i18n?.let(I18NString.ADAPTER::redact),
        payments = value.payments.redactElements(Payment.ADAPTER),
        biz_extra = value.biz_extra?.let(BizData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are written and read through ADAPTER, so a parcel carries the same bytes as the wire
     * form.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Subscription> = AndroidMessage.newCreator(ADAPTER)
  }
}

/*
 * Holds an immutable protobuf response with a repeated GameConfigItem list, a currency type
 * string, a reward flag and a rule deeplink string, and converts it to and from bytes. Its items
 * use the same GameConfigItem.ADAPTER as GetGameConfigRsp. The list goes through immutableCopyOf
 * on construction, and empty strings, false and an empty list are left off the wire. An empty
 * string or false received here therefore cannot be told apart from a field the sender never set.
 * Tags that are not recognised survive a decode and re-encode through unknownFields.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetGameCurrencyConfigRsp(
    list: List<GameConfigItem> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameCurrencyType",
        schemaIndex = 1
    )
    val game_currency_type: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "enableReward",
        schemaIndex = 2
    )
    val enable_reward: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ruleDeeplink",
        schemaIndex = 3
    )
    val rule_deeplink: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameCurrencyConfigRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unlike fields 2 to 4, this field's annotation sets no jsonName.
   */
  @field:WireField(
      tag = 1,
      adapter = "com.o2.main.proto.net.GameConfigItem#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0
  )
  val list: List<GameConfigItem>

  init {
    // Only the result of immutableCopyOf, given the name "list", is stored, not the caller's list
    // itself.
    this.list = immutableCopyOf("list", list)
  }

  /**
   * Always throws; changed instances come from copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Arguments left out keep this instance's values, unknownFields included, so a copy re-encodes
   * any bytes the original did not recognise.
   */
  fun copy(
    list: List<GameConfigItem> = this.list,
    game_currency_type: String = this.game_currency_type,
    enable_reward: Boolean = this.enable_reward,
    rule_deeplink: String = this.rule_deeplink,
    unknownFields: ByteString = this.unknownFields
  ): GetGameCurrencyConfigRsp = GetGameCurrencyConfigRsp(list, game_currency_type, enable_reward,
      rule_deeplink, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGameCurrencyConfigRsp) return false
    // Unknown field bytes count toward equality along with all four declared fields.
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (game_currency_type != other.game_currency_type) return false
    if (enable_reward != other.enable_reward) return false
    if (rule_deeplink != other.rule_deeplink) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class with 0 as the not-yet-computed marker, and fields are
    // folded in the order unknownFields, list, game_currency_type, enable_reward, rule_deeplink,
    // each as result * 37 + fieldHash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + game_currency_type.hashCode()
      result = result * 37 + enable_reward.hashCode()
      result = result * 37 + rule_deeplink.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (list.isNotEmpty()) result += """list=$list"""
    // Both strings pass through Wire's sanitize before printing; the list is left out when empty,
    // but the other three fields always appear.
    result += """game_currency_type=${sanitize(game_currency_type)}"""
    result += """enable_reward=$enable_reward"""
    result += """rule_deeplink=${sanitize(rule_deeplink)}"""
    return result.joinToString(prefix = "GetGameCurrencyConfigRsp{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetGameCurrencyConfigRsp> = object :
        ProtoAdapter<GetGameCurrencyConfigRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetGameCurrencyConfigRsp::class, 
      "type.googleapis.com/o2.net.game.GetGameCurrencyConfigRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // With all defaults and no unknown bytes the size is 0, since each optional term is skipped
      // and an empty list adds nothing; setting enable_reward to true adds 2 bytes, one key byte
      // for tag 3 and one value byte.
      override fun encodedSize(value: GetGameCurrencyConfigRsp): Int {
        var size = value.unknownFields.size
        size += GameConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        if (value.game_currency_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.game_currency_type)
        if (value.enable_reward != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.enable_reward)
        if (value.rule_deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.rule_deeplink)
        return size
      }

      // Fields go out in tag order 1 to 4, with only non-default values written, followed by the
      // retained unknown bytes.
      override fun encode(writer: ProtoWriter, value: GetGameCurrencyConfigRsp) {
        GameConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.game_currency_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.game_currency_type)
        if (value.enable_reward != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.enable_reward)
        if (value.rule_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.rule_deeplink)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the order here is unknown bytes, then 4, 3, 2,
      // 1, giving the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetGameCurrencyConfigRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.rule_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.rule_deeplink)
        if (value.enable_reward != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.enable_reward)
        if (value.game_currency_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.game_currency_type)
        GameConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): GetGameCurrencyConfigRsp {
        val list = mutableListOf<GameConfigItem>()
        var game_currency_type: String = ""
        var enable_reward: Boolean = false
        var rule_deeplink: String = ""
        // Each tag-1 record appends one item, tags 2 to 4 keep only their last value if repeated,
        // and any other tag is collected into the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> list.add(GameConfigItem.ADAPTER.decode(reader))
            2 -> game_currency_type = ProtoAdapter.STRING.decode(reader)
            3 -> enable_reward = ProtoAdapter.BOOL.decode(reader)
            4 -> rule_deeplink = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetGameCurrencyConfigRsp(
          list = list,
          game_currency_type = game_currency_type,
          enable_reward = enable_reward,
          rule_deeplink = rule_deeplink,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the currency type, reward flag and deeplink as they are, redacts each list
      // item through its own adapter and drops unknownFields.
      override fun redact(value: GetGameCurrencyConfigRsp): GetGameCurrencyConfigRsp =
          value.copy(
        list = value.list.redactElements(GameConfigItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

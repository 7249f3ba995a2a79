/*
 * Holds a fixed set of device and client readings as an immutable protobuf message and converts it
 * to and from the protobuf wire format. The class keeps the values, and its companion ADAPTER does
 * all size counting, writing and reading. Both encoders and the size counter skip every field that
 * holds its default value, so decoding fills any absent field back with that default. Field values
 * that the decoder cannot place are kept as raw unknownFields bytes and written back out after the
 * known fields, so they survive a decode-then-encode round trip. CREATOR exposes the same ADAPTER
 * as an Android Parcelable.Creator.
 */
package com.evmevik.comm.api.platform.activation

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each property maps to a fixed protobuf tag, and the tags are not contiguous (1–9, then 50–51,
 * then 100–107), so a new field must take an unused tag and must never reuse an old one. Each
 * default here (empty string, 0, false, SIM_STATE_UNKNOWN) is the identity value that
 * OMIT_IDENTITY leaves off the wire. schemaIndex follows declaration order, not tag order.
 * jsonName supplies the camelCase name that JSON forms use in place of the snake_case property
 * name.
 */
class ClientInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val mod: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val slan: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val cha: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val sub: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "timeZone",
    schemaIndex = 4
  )
  val time_zone: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val isp: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val net: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "installSource",
    schemaIndex = 7
  )
  val install_source: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.evmevik.comm.api.platform.activation.SimState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "simState",
    schemaIndex = 8
  )
  val sim_state: SimState = SimState.SIM_STATE_UNKNOWN,
  @field:WireField(
    tag = 50,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isVpn",
    schemaIndex = 9
  )
  val is_vpn: Boolean = false,
  @field:WireField(
    tag = 51,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isJailbroken",
    schemaIndex = 10
  )
  val is_jailbroken: Boolean = false,
  @field:WireField(
    tag = 100,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "batteryState",
    schemaIndex = 11
  )
  val battery_state: Int = 0,
  @field:WireField(
    tag = 101,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "batteryLevel",
    schemaIndex = 12
  )
  val battery_level: Int = 0,
  @field:WireField(
    tag = 102,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "diskSpaceTotal",
    schemaIndex = 13
  )
  val disk_space_total: Long = 0L,
  @field:WireField(
    tag = 103,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "diskSpaceFree",
    schemaIndex = 14
  )
  val disk_space_free: Long = 0L,
  @field:WireField(
    tag = 104,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "memoryTotal",
    schemaIndex = 15
  )
  val memory_total: Long = 0L,
  @field:WireField(
    tag = 105,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "memoryFree",
    schemaIndex = 16
  )
  val memory_free: Long = 0L,
  @field:WireField(
    tag = 106,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "systemUptime",
    schemaIndex = 17
  )
  val system_uptime: Long = 0L,
  @field:WireField(
    tag = 107,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "uiStyle",
    schemaIndex = 18
  )
  val ui_style: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ClientInfo, Nothing>(ADAPTER, unknownFields) {
  // This always throws, so no builder exists for this class and callers change values through copy
  // instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only when every known field and the raw unknownFields bytes all match.
  // Adding a property therefore needs a matching line here, in hashCode, in toString and in copy.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClientInfo) return false
    // Unknown bytes are compared first, so two messages with the same known values but different
    // unretained data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (mod != other.mod) return false
    if (slan != other.slan) return false
    if (cha != other.cha) return false
    if (sub != other.sub) return false
    if (time_zone != other.time_zone) return false
    if (isp != other.isp) return false
    if (net != other.net) return false
    if (install_source != other.install_source) return false
    if (sim_state != other.sim_state) return false
    if (is_vpn != other.is_vpn) return false
    if (is_jailbroken != other.is_jailbroken) return false
    if (battery_state != other.battery_state) return false
    if (battery_level != other.battery_level) return false
    if (disk_space_total != other.disk_space_total) return false
    if (disk_space_free != other.disk_space_free) return false
    if (memory_total != other.memory_total) return false
    if (memory_free != other.memory_free) return false
    if (system_uptime != other.system_uptime) return false
    if (ui_style != other.ui_style) return false
    return true
  }

  // Folds every field into one value with the multiplier 37, starting from the hash of
  // unknownFields, and saves it in the inherited hashCode cache so later calls return it directly.
  override fun hashCode(): Int {
    var result = hashCode
    // Zero marks the cache as empty, so a message whose real hash works out to 0 is recomputed on
    // every call, though it still returns the same value.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mod.hashCode()
      result = result * 37 + slan.hashCode()
      result = result * 37 + cha.hashCode()
      result = result * 37 + sub.hashCode()
      result = result * 37 + time_zone.hashCode()
      result = result * 37 + isp.hashCode()
      result = result * 37 + net.hashCode()
      result = result * 37 + install_source.hashCode()
      result = result * 37 + sim_state.hashCode()
      result = result * 37 + is_vpn.hashCode()
      result = result * 37 + is_jailbroken.hashCode()
      result = result * 37 + battery_state.hashCode()
      result = result * 37 + battery_level.hashCode()
      result = result * 37 + disk_space_total.hashCode()
      result = result * 37 + disk_space_free.hashCode()
      result = result * 37 + memory_total.hashCode()
      result = result * 37 + memory_free.hashCode()
      result = result * 37 + system_uptime.hashCode()
      result = result * 37 + ui_style.hashCode()
      // Writing the cache is safe only because every property is a val, so the result can never go
      // stale.
      hashCode = result
    }
    return result
  }

  // Lists every field by its snake_case name, including empty and default ones, for example
  // "ClientInfo{mod=..., isp=0, ...}"; unknownFields are not shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    // String values go through Wire's sanitize helper, while numbers, booleans and the enum are
    // printed as they are.
    result += """mod=${sanitize(mod)}"""
    result += """slan=${sanitize(slan)}"""
    result += """cha=${sanitize(cha)}"""
    result += """sub=${sanitize(sub)}"""
    result += """time_zone=${sanitize(time_zone)}"""
    result += """isp=$isp"""
    result += """net=${sanitize(net)}"""
    result += """install_source=${sanitize(install_source)}"""
    result += """sim_state=$sim_state"""
    result += """is_vpn=$is_vpn"""
    result += """is_jailbroken=$is_jailbroken"""
    result += """battery_state=$battery_state"""
    result += """battery_level=$battery_level"""
    result += """disk_space_total=$disk_space_total"""
    result += """disk_space_free=$disk_space_free"""
    result += """memory_total=$memory_total"""
    result += """memory_free=$memory_free"""
    result += """system_uptime=$system_uptime"""
    result += """ui_style=$ui_style"""
    return result.joinToString(prefix = "ClientInfo{", separator = ", ", postfix = "}")
  }

  // Each argument defaults to the current value, so copy(isp = 3) changes one field and carries
  // the rest, unknownFields included, into a new instance.
  fun copy(
    mod: String = this.mod,
    slan: String = this.slan,
    cha: String = this.cha,
    sub: String = this.sub,
    time_zone: String = this.time_zone,
    isp: Int = this.isp,
    net: String = this.net,
    install_source: String = this.install_source,
    sim_state: SimState = this.sim_state,
    is_vpn: Boolean = this.is_vpn,
    is_jailbroken: Boolean = this.is_jailbroken,
    battery_state: Int = this.battery_state,
    battery_level: Int = this.battery_level,
    disk_space_total: Long = this.disk_space_total,
    disk_space_free: Long = this.disk_space_free,
    memory_total: Long = this.memory_total,
    memory_free: Long = this.memory_free,
    system_uptime: Long = this.system_uptime,
    ui_style: Int = this.ui_style,
    unknownFields: ByteString = this.unknownFields
  ): ClientInfo = ClientInfo(mod, slan, cha, sub, time_zone, isp, net, install_source, sim_state, is_vpn,
      is_jailbroken, battery_state, battery_level, disk_space_total, disk_space_free, memory_total, memory_free,
      system_uptime, ui_style, unknownFields)

  // The members here are reached from Java as static fields because of @JvmField, which the
  // Parcelable machinery and the adapter lookup strings in the field annotations rely on.
  companion object {
    // The adapter uses LENGTH_DELIMITED encoding, so when ClientInfo is nested inside another
    // message it is written as a length prefix followed by its bytes. PROTO_3 syntax means that
    // default values are omitted. The type URL and the .proto path are only descriptive metadata.
    @JvmField
    val ADAPTER: ProtoAdapter<ClientInfo> = object : ProtoAdapter<ClientInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClientInfo::class, 
      "type.googleapis.com/comm.api.platform.activation.ClientInfo", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/platform/feature.proto"
    ) {
      // Must agree byte for byte with both encode overrides, because a writer can use this total
      // as a length prefix before the body is written.
      override fun encodedSize(value: ClientInfo): Int {
        // Starts from the size of the retained unknown bytes, since both encoders copy them out
        // unchanged.
        var size = value.unknownFields.size
        // A key for a tag from 1 to 15 takes one byte. For example, mod = "abc" costs 1 key byte +
        // 1 length byte + 3 = 5 bytes.
        if (value.mod != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mod)
        if (value.slan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.slan)
        if (value.cha != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cha)
        if (value.sub != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub)
        if (value.time_zone != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.time_zone)
        if (value.isp != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.isp)
        if (value.net != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.net)
        if (value.install_source != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.install_source)
        if (value.sim_state != SimState.SIM_STATE_UNKNOWN) size += SimState.ADAPTER.encodedSizeWithTag(9, value.sim_state)
        // Tags from 50 up need a two-byte key (50 << 3 = 400 is above 127), so a true is_vpn costs
        // 3 bytes. Likewise battery_level = 50 under tag 101 costs 2 + 1 = 3 bytes.
        if (value.is_vpn) size += ProtoAdapter.BOOL.encodedSizeWithTag(50, value.is_vpn)
        if (value.is_jailbroken) size += ProtoAdapter.BOOL.encodedSizeWithTag(51, value.is_jailbroken)
        // A negative INT32 or INT64 value is written as a ten-byte varint under standard protobuf
        // rules, so negative readings are much larger on the wire than small positive ones.
        if (value.battery_state != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(100, value.battery_state)
        if (value.battery_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(101, value.battery_level)
        if (value.disk_space_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(102, value.disk_space_total)
        if (value.disk_space_free != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(103, value.disk_space_free)
        if (value.memory_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(104, value.memory_total)
        if (value.memory_free != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(105, value.memory_free)
        if (value.system_uptime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(106, value.system_uptime)
        if (value.ui_style != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(107, value.ui_style)
        return size
      }

      // Writes the known fields in ascending tag order and skips defaults, then appends the
      // unknown bytes last.
      override fun encode(writer: ProtoWriter, value: ClientInfo) {
        if (value.mod != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mod)
        if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.slan)
        if (value.cha != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cha)
        if (value.sub != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub)
        if (value.time_zone != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.time_zone)
        if (value.isp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.isp)
        if (value.net != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.net)
        if (value.install_source != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.install_source)
        if (value.sim_state != SimState.SIM_STATE_UNKNOWN) SimState.ADAPTER.encodeWithTag(writer, 9, value.sim_state)
        if (value.is_vpn) ProtoAdapter.BOOL.encodeWithTag(writer, 50, value.is_vpn)
        if (value.is_jailbroken) ProtoAdapter.BOOL.encodeWithTag(writer, 51, value.is_jailbroken)
        if (value.battery_state != 0) ProtoAdapter.INT32.encodeWithTag(writer, 100, value.battery_state)
        if (value.battery_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 101, value.battery_level)
        if (value.disk_space_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 102, value.disk_space_total)
        if (value.disk_space_free != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 103, value.disk_space_free)
        if (value.memory_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 104, value.memory_total)
        if (value.memory_free != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 105, value.memory_free)
        if (value.system_uptime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 106, value.system_uptime)
        if (value.ui_style != 0) ProtoAdapter.INT32.encodeWithTag(writer, 107, value.ui_style)
        // Unknown data always follows the known fields, even when its own tags are lower.
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter builds its output from the end backwards, so this method makes the
      // same calls as the forward encode in mirror order. That way both produce identical bytes,
      // and any reordering in one method must be mirrored in the other.
      override fun encode(writer: ReverseProtoWriter, value: ClientInfo) {
        // Written first so that it lands last in the final bytes, matching the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.ui_style != 0) ProtoAdapter.INT32.encodeWithTag(writer, 107, value.ui_style)
        if (value.system_uptime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 106, value.system_uptime)
        if (value.memory_free != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 105, value.memory_free)
        if (value.memory_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 104, value.memory_total)
        if (value.disk_space_free != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 103, value.disk_space_free)
        if (value.disk_space_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 102, value.disk_space_total)
        if (value.battery_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 101, value.battery_level)
        if (value.battery_state != 0) ProtoAdapter.INT32.encodeWithTag(writer, 100, value.battery_state)
        if (value.is_jailbroken) ProtoAdapter.BOOL.encodeWithTag(writer, 51, value.is_jailbroken)
        if (value.is_vpn) ProtoAdapter.BOOL.encodeWithTag(writer, 50, value.is_vpn)
        if (value.sim_state != SimState.SIM_STATE_UNKNOWN) SimState.ADAPTER.encodeWithTag(writer, 9, value.sim_state)
        if (value.install_source != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.install_source)
        if (value.net != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.net)
        if (value.isp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.isp)
        if (value.time_zone != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.time_zone)
        if (value.sub != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub)
        if (value.cha != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cha)
        if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.slan)
        if (value.mod != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mod)
      }

      // Starts every field at its default and overwrites it as tags arrive. A field that is
      // absent, or sent with its default, therefore decodes the same way, so an unset field cannot
      // be told apart from zero, empty, false or SIM_STATE_UNKNOWN.
      override fun decode(reader: ProtoReader): ClientInfo {
        var mod: String = ""
        var slan: String = ""
        var cha: String = ""
        var sub: String = ""
        var time_zone: String = ""
        var isp: Int = 0
        var net: String = ""
        var install_source: String = ""
        var sim_state: SimState = SimState.SIM_STATE_UNKNOWN
        var is_vpn: Boolean = false
        var is_jailbroken: Boolean = false
        var battery_state: Int = 0
        var battery_level: Int = 0
        var disk_space_total: Long = 0L
        var disk_space_free: Long = 0L
        var memory_total: Long = 0L
        var memory_free: Long = 0L
        var system_uptime: Long = 0L
        var ui_style: Int = 0
        // forEachTag calls the block once per field in stream order and returns the bytes of every
        // field handed to readUnknownField or addUnknownField. If the same tag occurs twice, the
        // later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mod = ProtoAdapter.STRING.decode(reader)
            2 -> slan = ProtoAdapter.STRING.decode(reader)
            3 -> cha = ProtoAdapter.STRING.decode(reader)
            4 -> sub = ProtoAdapter.STRING.decode(reader)
            5 -> time_zone = ProtoAdapter.STRING.decode(reader)
            6 -> isp = ProtoAdapter.INT32.decode(reader)
            7 -> net = ProtoAdapter.STRING.decode(reader)
            8 -> install_source = ProtoAdapter.STRING.decode(reader)
            // An enum number that SimState does not define would otherwise stop the whole decode
            // with an exception.
            9 -> try {
              sim_state = SimState.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The raw number is stored as an unknown varint under tag 9 while sim_state keeps
              // its prior value. For example, an undefined 42 leaves SIM_STATE_UNKNOWN in place,
              // and 42 is written out again among the unknown bytes on re-encode.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            50 -> is_vpn = ProtoAdapter.BOOL.decode(reader)
            51 -> is_jailbroken = ProtoAdapter.BOOL.decode(reader)
            100 -> battery_state = ProtoAdapter.INT32.decode(reader)
            101 -> battery_level = ProtoAdapter.INT32.decode(reader)
            102 -> disk_space_total = ProtoAdapter.INT64.decode(reader)
            103 -> disk_space_free = ProtoAdapter.INT64.decode(reader)
            104 -> memory_total = ProtoAdapter.INT64.decode(reader)
            105 -> memory_free = ProtoAdapter.INT64.decode(reader)
            106 -> system_uptime = ProtoAdapter.INT64.decode(reader)
            107 -> ui_style = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Builds the result with named arguments, so the positional order of the constructor can
        // change without breaking this call.
        return ClientInfo(
          mod = mod,
          slan = slan,
          cha = cha,
          sub = sub,
          time_zone = time_zone,
          isp = isp,
          net = net,
          install_source = install_source,
          sim_state = sim_state,
          is_vpn = is_vpn,
          is_jailbroken = is_jailbroken,
          battery_state = battery_state,
          battery_level = battery_level,
          disk_space_total = disk_space_total,
          disk_space_free = disk_space_free,
          memory_total = memory_total,
          memory_free = memory_free,
          system_uptime = system_uptime,
          ui_style = ui_style,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes. No field is marked as redacted, so every known value, the
      // device readings included, remains in the result.
      override fun redact(value: ClientInfo): ClientInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Lets ClientInfo be sent through Android Parcels by routing reads and writes through ADAPTER,
    // so the parcel form follows the same encoding rules as above.
    @JvmField
    val CREATOR: Parcelable.Creator<ClientInfo> = AndroidMessage.newCreator(ADAPTER)

    // Fixed at 0 so that Java serialization of this class uses a stable identifier.
    private const val serialVersionUID: Long = 0L
  }
}

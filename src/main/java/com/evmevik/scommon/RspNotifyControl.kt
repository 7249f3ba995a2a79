/*
 * Holds one immutable proto3 control record for a response notification and gives Wire the codec
 * that turns it to and from protobuf bytes. Encoding calls encodedSize and then encode on the
 * forward writer, or encode on the reverse writer alone, and omits scalar fields that hold their
 * default. Decoding reads tags into local variables and passes them to the constructor, which also
 * keeps any tags it does not recognise. Every construction path runs the check that room_id and
 * call_id are not both set. Each instance caches its hash, and Android parcelling goes through the
 * same adapter, so all codec paths must stay in step when a field changes.
 */
package com.evmevik.scommon

import android.os.Parcelable
import com.dorlevik.net.Toast
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * /control->client上通知的控制字段
 */
public class RspNotifyControl(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.RspNotifyType#ADAPTER",
    jsonName = "msgType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val msg_type: RspNotifyType = RspNotifyType.MSG_TYPE_NONE,
  /**
   * Rsp包中的包名和方法名
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val service: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val method: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "notifyPkg",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  public val notify_pkg: String = "",
  /**
   * 当前通知的序号
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  public val seqid: Long = 0L,
  /**
   * 时间戳，秒
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  public val ts: Long = 0L,
  /**
   * 广播组名
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "bcGroup",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  public val bc_group: String = "",
  /**
   * 毫秒时间戳
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "tsMs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  public val ts_ms: Long = 0L,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  public val encrypt: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.evmevik.scommon.CompressType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  public val compress: CompressType = CompressType.COMPRESS_TYPE_NONE,
  @field:WireField(
    tag = 20,
    adapter = "com.evmevik.scommon.Result#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  public val result: Result? = null,
  /**
   * 弹窗
   */
  @field:WireField(
    tag = 21,
    adapter = "com.dorlevik.net.Toast#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11
  )
  public val toast: Toast? = null,
  /**
   * 设置当前这条消息的场景——从哪里来的？
   */
  @field:WireField(
    tag = 22,
    adapter = "com.evmevik.scommon.NotifyScene#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12
  )
  public val scene: NotifyScene = NotifyScene.NOTIFY_SCENE_NONE,
  @field:WireField(
    tag = 23,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "roomId",
    oneofName = "scene_info",
    schemaIndex = 13
  )
  public val room_id: Long? = null,
  @field:WireField(
    tag = 24,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "callId",
    oneofName = "scene_info",
    schemaIndex = 14
  )
  public val call_id: String? = null,
  @field:WireField(
    tag = 50,
    adapter = "com.evmevik.scommon.NotifyFilter#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15
  )
  public val deprecated1: NotifyFilter? = null,
  @field:WireField(
    tag = 51,
    adapter = "com.evmevik.scommon.FilterCond#ADAPTER",
    jsonName = "notifyFilterOut",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 16
  )
  public val notify_filter_out: FilterCond? = null,
  @field:WireField(
    tag = 52,
    adapter = "com.evmevik.scommon.FilterCond#ADAPTER",
    jsonName = "notifyFilterIn",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 17
  )
  public val notify_filter_in: FilterCond? = null,
  @field:WireField(
    tag = 70,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "updateRouteKey",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 18
  )
  public val update_route_key: Boolean = false,
  @field:WireField(
    tag = 71,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "routeKey",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 19
  )
  public val route_key: String = "",
  @field:WireField(
    tag = 72,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "routeService",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 20
  )
  public val route_service: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RspNotifyControl, Nothing>(ADAPTER, unknownFields) {
  // Guards the scene_info oneof, where room_id and call_id share one slot. The primary
  // constructor, copy and decode all pass through here, so none of them can yield an instance with
  // both members set. Decoding bytes that carry both tag 23 and tag 24 throws
  // IllegalArgumentException, as does calling copy(room_id = 5L) on an instance whose call_id is
  // already set.
  init {
    // countNonNull counts how many of its arguments are non-null. For example, (7L, null) gives 1
    // and passes, (null, null) gives 0 and passes, and (7L, "x") gives 2 and fails.
    require(countNonNull(room_id, call_id) <= 1) {
      "At most one of room_id, call_id may be non-null"
    }
  }

  // Builders are not available in this build, so any caller of newBuilder gets an AssertionError.
  // To derive a changed instance, use copy with named arguments instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Equality is structural over every field and over the retained unknown bytes. Two messages with
  // the same known values but different unknownFields are therefore unequal, and nested messages
  // are compared through their own equals.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RspNotifyControl) return false
    if (unknownFields != other.unknownFields) return false
    if (msg_type != other.msg_type) return false
    if (service != other.service) return false
    if (method != other.method) return false
    if (notify_pkg != other.notify_pkg) return false
    if (seqid != other.seqid) return false
    if (ts != other.ts) return false
    if (bc_group != other.bc_group) return false
    if (ts_ms != other.ts_ms) return false
    if (encrypt != other.encrypt) return false
    if (compress != other.compress) return false
    if (result != other.result) return false
    if (toast != other.toast) return false
    if (scene != other.scene) return false
    if (room_id != other.room_id) return false
    if (call_id != other.call_id) return false
    if (deprecated1 != other.deprecated1) return false
    if (notify_filter_out != other.notify_filter_out) return false
    if (notify_filter_in != other.notify_filter_in) return false
    if (update_route_key != other.update_route_key) return false
    if (route_key != other.route_key) return false
    if (route_service != other.route_service) return false
    return true
  }

  // The hash is computed lazily and stored in the inherited hashCode property, where 0 means "not
  // computed yet". This caching is valid because every field is a val. If a hash really comes out
  // as 0, it is recomputed on each call, giving the same value each time.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Each step computes h = h * 37 + fieldHash and lets Int overflow wrap. For instance, if
      // unknownFields hashes to 0 and msg_type to 2, the running value after two steps is 0 * 37 +
      // 2 = 2, and the next step gives 2 * 37 + service.hashCode().
      result = unknownFields.hashCode()
      result = result * 37 + msg_type.hashCode()
      result = result * 37 + service.hashCode()
      result = result * 37 + method.hashCode()
      result = result * 37 + notify_pkg.hashCode()
      result = result * 37 + seqid.hashCode()
      result = result * 37 + ts.hashCode()
      result = result * 37 + bc_group.hashCode()
      result = result * 37 + ts_ms.hashCode()
      result = result * 37 + encrypt.hashCode()
      result = result * 37 + compress.hashCode()
      // this.result is written out because the local accumulator named result shadows the
      // property.
      result = result * 37 + (this.result?.hashCode() ?: 0)
      result = result * 37 + (toast?.hashCode() ?: 0)
      result = result * 37 + scene.hashCode()
      // A null member adds 0, and so does room_id = 0L, since Long 0 hashes to 0. The two cases
      // therefore hash the same, but equals still tells them apart.
      result = result * 37 + (room_id?.hashCode() ?: 0)
      result = result * 37 + (call_id?.hashCode() ?: 0)
      result = result * 37 + (deprecated1?.hashCode() ?: 0)
      result = result * 37 + (notify_filter_out?.hashCode() ?: 0)
      result = result * 37 + (notify_filter_in?.hashCode() ?: 0)
      result = result * 37 + update_route_key.hashCode()
      result = result * 37 + route_key.hashCode()
      result = result * 37 + route_service.hashCode()
      // The hash is written back only after all fields are folded in, so the cached value is never
      // a partial hash.
      hashCode = result
    }
    return result
  }

  // Produces RspNotifyControl{name=value, ...} in schema order. Non-null fields always appear,
  // while nullable fields appear only when set. String values go through Wire's sanitize, so
  // commas or braces inside a value are escaped rather than read as separators.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += "msg_type=$msg_type"
    result += """service=${sanitize(service)}"""
    result += """method=${sanitize(method)}"""
    result += """notify_pkg=${sanitize(notify_pkg)}"""
    result += "seqid=$seqid"
    result += "ts=$ts"
    result += """bc_group=${sanitize(bc_group)}"""
    result += "ts_ms=$ts_ms"
    result += """encrypt=${sanitize(encrypt)}"""
    result += "compress=$compress"
    // Here this.result is the message property, and the bare result is the local list being built.
    if (this.result != null) result += "result=${this.result}"
    if (toast != null) result += "toast=$toast"
    result += "scene=$scene"
    if (room_id != null) result += "room_id=$room_id"
    // call_id is sanitized because it is a string; room_id above is numeric and printed as is.
    if (call_id != null) result += """call_id=${sanitize(call_id)}"""
    if (deprecated1 != null) result += "deprecated1=$deprecated1"
    if (notify_filter_out != null) result += "notify_filter_out=$notify_filter_out"
    if (notify_filter_in != null) result += "notify_filter_in=$notify_filter_in"
    result += "update_route_key=$update_route_key"
    result += """route_key=${sanitize(route_key)}"""
    result += """route_service=${sanitize(route_service)}"""
    // For a default instance the output begins "RspNotifyControl{msg_type=MSG_TYPE_NONE, " and
    // ends with the route_service entry and "}".
    return result.joinToString(prefix = "RspNotifyControl{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to this instance's value, and the result is built through the
  // constructor, so the oneof check runs again. To move the oneof from call_id to room_id, pass
  // both arguments, as in copy(room_id = 9L, call_id = null). unknownFields carries over unless it
  // is replaced.
  public fun copy(
    msg_type: RspNotifyType = this.msg_type,
    service: String = this.service,
    method: String = this.method,
    notify_pkg: String = this.notify_pkg,
    seqid: Long = this.seqid,
    ts: Long = this.ts,
    bc_group: String = this.bc_group,
    ts_ms: Long = this.ts_ms,
    encrypt: String = this.encrypt,
    compress: CompressType = this.compress,
    result: Result? = this.result,
    toast: Toast? = this.toast,
    scene: NotifyScene = this.scene,
    room_id: Long? = this.room_id,
    call_id: String? = this.call_id,
    deprecated1: NotifyFilter? = this.deprecated1,
    notify_filter_out: FilterCond? = this.notify_filter_out,
    notify_filter_in: FilterCond? = this.notify_filter_in,
    update_route_key: Boolean = this.update_route_key,
    route_key: String = this.route_key,
    route_service: String = this.route_service,
    unknownFields: ByteString = this.unknownFields
  ): RspNotifyControl = RspNotifyControl(msg_type, service, method, notify_pkg, seqid, ts, bc_group,
      ts_ms, encrypt, compress, result, toast, scene, room_id, call_id, deprecated1,
      notify_filter_out, notify_filter_in, update_route_key, route_key, route_service, unknownFields)

  public companion object {
    // @JvmField exposes the codec as a static field. The superclass constructor and CREATOR both
    // take this adapter. LENGTH_DELIMITED is the wire type for an embedded message, and the
    // type.googleapis.com URL is the protobuf Any naming form. PROTO_3 makes default-valued
    // scalars count as absent.
    @JvmField
    public val ADAPTER: ProtoAdapter<RspNotifyControl> = object : ProtoAdapter<RspNotifyControl>(
      FieldEncoding.LENGTH_DELIMITED, 
      RspNotifyControl::class, 
      "type.googleapis.com/scommon.RspNotifyControl", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/common-net.proto"
    ) {
      // The result must equal the number of bytes the forward encode writes, so every guard here
      // has to mirror the matching guard in encode. The count starts from unknownFields.size
      // because those bytes are re-emitted verbatim. For example, service = "ab" adds 1 key byte
      // (2 << 3 | 2 = 18), 1 length byte and 2 data bytes, for a total of 4.
      public override fun encodedSize(`value`: RspNotifyControl): Int {
        var size = value.unknownFields.size
        if (value.msg_type != RspNotifyType.MSG_TYPE_NONE) size +=
            RspNotifyType.ADAPTER.encodedSizeWithTag(1, value.msg_type)
        if (value.service != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.service)
        if (value.method != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.method)
        if (value.notify_pkg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.notify_pkg)
        if (value.seqid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.seqid)
        if (value.ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.ts)
        if (value.bc_group != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.bc_group)
        if (value.ts_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.ts_ms)
        if (value.encrypt != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.encrypt)
        if (value.compress != CompressType.COMPRESS_TYPE_NONE) size +=
            CompressType.ADAPTER.encodedSizeWithTag(11, value.compress)
        if (value.result != null) size += Result.ADAPTER.encodedSizeWithTag(20, value.result)
        if (value.toast != null) size += Toast.ADAPTER.encodedSizeWithTag(21, value.toast)
        if (value.scene != NotifyScene.NOTIFY_SCENE_NONE) size +=
            NotifyScene.ADAPTER.encodedSizeWithTag(22, value.scene)
        // Oneof members have no default guard, because presence itself carries meaning. Wire's
        // encodedSizeWithTag returns 0 for a null value. For room_id = 0L the key 23 << 3 = 184
        // needs 2 varint bytes and the value needs 1, so 3 bytes are added even though the value
        // is zero.
        size += ProtoAdapter.INT64.encodedSizeWithTag(23, value.room_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(24, value.call_id)
        if (value.deprecated1 != null) size +=
            NotifyFilter.ADAPTER.encodedSizeWithTag(50, value.deprecated1)
        if (value.notify_filter_out != null) size +=
            FilterCond.ADAPTER.encodedSizeWithTag(51, value.notify_filter_out)
        if (value.notify_filter_in != null) size +=
            FilterCond.ADAPTER.encodedSizeWithTag(52, value.notify_filter_in)
        // A true flag costs 3 bytes: key 70 << 3 = 560 takes 2 varint bytes, and the bool takes 1.
        if (value.update_route_key != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(70, value.update_route_key)
        if (value.route_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(71, value.route_key)
        if (value.route_service != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(72, value.route_service)
        return size
      }

      // Tags are written in ascending order up to 22, then 50 through 72, and only after those the
      // oneof tags 23 and 24. Unknown fields are written last. Fields equal to their proto3
      // default are skipped, so decoding them back gives the same defaults.
      public override fun encode(writer: ProtoWriter, `value`: RspNotifyControl): Unit {
        if (value.msg_type != RspNotifyType.MSG_TYPE_NONE) RspNotifyType.ADAPTER.encodeWithTag(writer,
            1, value.msg_type)
        if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.service)
        if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.method)
        if (value.notify_pkg != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.notify_pkg)
        if (value.seqid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.seqid)
        if (value.ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.ts)
        if (value.bc_group != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bc_group)
        if (value.ts_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.ts_ms)
        if (value.encrypt != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.encrypt)
        if (value.compress != CompressType.COMPRESS_TYPE_NONE) CompressType.ADAPTER.encodeWithTag(writer,
            11, value.compress)
        if (value.result != null) Result.ADAPTER.encodeWithTag(writer, 20, value.result)
        if (value.toast != null) Toast.ADAPTER.encodeWithTag(writer, 21, value.toast)
        if (value.scene != NotifyScene.NOTIFY_SCENE_NONE) NotifyScene.ADAPTER.encodeWithTag(writer, 22,
            value.scene)
        if (value.deprecated1 != null) NotifyFilter.ADAPTER.encodeWithTag(writer, 50, value.deprecated1)
        if (value.notify_filter_out != null) FilterCond.ADAPTER.encodeWithTag(writer, 51,
            value.notify_filter_out)
        if (value.notify_filter_in != null) FilterCond.ADAPTER.encodeWithTag(writer, 52,
            value.notify_filter_in)
        if (value.update_route_key != false) ProtoAdapter.BOOL.encodeWithTag(writer, 70,
            value.update_route_key)
        if (value.route_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 71, value.route_key)
        if (value.route_service != "") ProtoAdapter.STRING.encodeWithTag(writer, 72, value.route_service)
        // Both oneof members are written without a guard; a null value writes nothing, and at most
        // one of them is non-null by the init check.
        ProtoAdapter.INT64.encodeWithTag(writer, 23, value.room_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 24, value.call_id)
        // The retained unknown tags are appended unchanged, so a decode-then-encode round trip
        // keeps data that this schema does not name.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front, so these statements mirror the forward
      // encode. The unknown bytes written first end up last, and msg_type written last ends up
      // first. The final byte order matches the forward encoder, so any change there needs the
      // mirrored change here.
      public override fun encode(writer: ReverseProtoWriter, `value`: RspNotifyControl): Unit {
        writer.writeBytes(value.unknownFields)
        // Written second, call_id lands just before the unknown bytes, which matches the forward
        // order 23, 24, then unknown fields.
        ProtoAdapter.STRING.encodeWithTag(writer, 24, value.call_id)
        ProtoAdapter.INT64.encodeWithTag(writer, 23, value.room_id)
        if (value.route_service != "") ProtoAdapter.STRING.encodeWithTag(writer, 72,
            value.route_service)
        if (value.route_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 71, value.route_key)
        if (value.update_route_key != false) ProtoAdapter.BOOL.encodeWithTag(writer, 70,
            value.update_route_key)
        if (value.notify_filter_in != null) FilterCond.ADAPTER.encodeWithTag(writer, 52,
            value.notify_filter_in)
        if (value.notify_filter_out != null) FilterCond.ADAPTER.encodeWithTag(writer, 51,
            value.notify_filter_out)
        if (value.deprecated1 != null) NotifyFilter.ADAPTER.encodeWithTag(writer, 50, value.deprecated1)
        if (value.scene != NotifyScene.NOTIFY_SCENE_NONE) NotifyScene.ADAPTER.encodeWithTag(writer, 22,
            value.scene)
        if (value.toast != null) Toast.ADAPTER.encodeWithTag(writer, 21, value.toast)
        if (value.result != null) Result.ADAPTER.encodeWithTag(writer, 20, value.result)
        if (value.compress != CompressType.COMPRESS_TYPE_NONE) CompressType.ADAPTER.encodeWithTag(writer,
            11, value.compress)
        if (value.encrypt != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.encrypt)
        if (value.ts_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.ts_ms)
        if (value.bc_group != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bc_group)
        if (value.ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.ts)
        if (value.seqid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.seqid)
        if (value.notify_pkg != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.notify_pkg)
        if (value.method != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.method)
        if (value.service != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.service)
        if (value.msg_type != RspNotifyType.MSG_TYPE_NONE) RspNotifyType.ADAPTER.encodeWithTag(writer,
            1, value.msg_type)
      }

      // Every local starts at the proto3 default, so a tag absent from the input leaves its field
      // at that default. forEachTag reads tags until the message ends and returns the bytes of the
      // tags that were handed to the unknown-field store. If the same tag appears twice, the later
      // value replaces the earlier one.
      public override fun decode(reader: ProtoReader): RspNotifyControl {
        var msg_type: RspNotifyType = RspNotifyType.MSG_TYPE_NONE
        var service: String = ""
        var method: String = ""
        var notify_pkg: String = ""
        var seqid: Long = 0L
        var ts: Long = 0L
        var bc_group: String = ""
        var ts_ms: Long = 0L
        var encrypt: String = ""
        var compress: CompressType = CompressType.COMPRESS_TYPE_NONE
        var result: Result? = null
        var toast: Toast? = null
        var scene: NotifyScene = NotifyScene.NOTIFY_SCENE_NONE
        var room_id: Long? = null
        var call_id: String? = null
        var deprecated1: NotifyFilter? = null
        var notify_filter_out: FilterCond? = null
        var notify_filter_in: FilterCond? = null
        var update_route_key: Boolean = false
        var route_key: String = ""
        var route_service: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that RspNotifyType does not define, such as 99, throws
            // EnumConstantNotFoundException. In that case msg_type stays MSG_TYPE_NONE, and 99 is
            // kept as an unknown varint under tag 1, so re-encoding writes it back out.
            1 -> try {
              msg_type = RspNotifyType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> service = ProtoAdapter.STRING.decode(reader)
            3 -> method = ProtoAdapter.STRING.decode(reader)
            4 -> notify_pkg = ProtoAdapter.STRING.decode(reader)
            5 -> seqid = ProtoAdapter.INT64.decode(reader)
            6 -> ts = ProtoAdapter.INT64.decode(reader)
            7 -> bc_group = ProtoAdapter.STRING.decode(reader)
            8 -> ts_ms = ProtoAdapter.INT64.decode(reader)
            10 -> encrypt = ProtoAdapter.STRING.decode(reader)
            // Handles unknown CompressType numbers the same way as tag 1: the field keeps
            // COMPRESS_TYPE_NONE and the raw number is kept under tag 11.
            11 -> try {
              compress = CompressType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            20 -> result = Result.ADAPTER.decode(reader)
            21 -> toast = Toast.ADAPTER.decode(reader)
            // Handles unknown NotifyScene numbers the same way: scene stays NOTIFY_SCENE_NONE and
            // the number is retained under tag 22.
            22 -> try {
              scene = NotifyScene.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Setting room_id does not clear call_id. If the input holds both tag 23 and tag 24,
            // both locals are filled and the constructor call below throws.
            23 -> room_id = ProtoAdapter.INT64.decode(reader)
            24 -> call_id = ProtoAdapter.STRING.decode(reader)
            50 -> deprecated1 = NotifyFilter.ADAPTER.decode(reader)
            51 -> notify_filter_out = FilterCond.ADAPTER.decode(reader)
            52 -> notify_filter_in = FilterCond.ADAPTER.decode(reader)
            70 -> update_route_key = ProtoAdapter.BOOL.decode(reader)
            71 -> route_key = ProtoAdapter.STRING.decode(reader)
            72 -> route_service = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor runs the oneof check, so an invalid combination fails here rather than
        // leaving a half-built message.
        return RspNotifyControl(
          msg_type = msg_type,
          service = service,
          method = method,
          notify_pkg = notify_pkg,
          seqid = seqid,
          ts = ts,
          bc_group = bc_group,
          ts_ms = ts_ms,
          encrypt = encrypt,
          compress = compress,
          result = result,
          toast = toast,
          scene = scene,
          room_id = room_id,
          call_id = call_id,
          deprecated1 = deprecated1,
          notify_filter_out = notify_filter_out,
          notify_filter_in = notify_filter_in,
          update_route_key = update_route_key,
          route_key = route_key,
          route_service = route_service,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which each nested message is redacted through its own adapter and
      // unknownFields is dropped. Scalars, strings and the oneof members are copied unchanged,
      // because no field of this message is marked redacted.
      public override fun redact(`value`: RspNotifyControl): RspNotifyControl = value.copy(
        result = value.result?.let(Result.ADAPTER::redact),
        toast = value.toast?.let(Toast.ADAPTER::redact),
        deprecated1 = value.deprecated1?.let(NotifyFilter.ADAPTER::redact),
        notify_filter_out = value.notify_filter_out?.let(FilterCond.ADAPTER::redact),
        notify_filter_in = value.notify_filter_in?.let(FilterCond.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // This constant is declared for Java serialization.
    private const val serialVersionUID: Long = 0L

    // Android parcelling for this message goes through ADAPTER, so a parcel carries the same
    // protobuf encoding and relies on the same decode path, including the oneof check.
    @JvmField
    public val CREATOR: Parcelable.Creator<RspNotifyControl> = AndroidMessage.newCreator(ADAPTER)
  }
}

/*
 * Holds one player's seat number, id, nickname, avatar string and ready flag as a proto3 message,
 * plus any unrecognized tag bytes. It is the element type of the players list in the new-game
 * request, whose adapter calls this ADAPTER once per element to size, write, read and redact it. A
 * player can be made by the constructor, by copy, or by filling the Builder and calling build. All
 * of these and the adapter must carry the same five fields.
 */
package com.o2.main.proto.local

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
 * One player of a NEW_GAME status message: seat, uid, nickname, avatar and ready flag.
 */
public class PbLocalNewGamePlayer(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val pos: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val uid: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  @JvmField
  public val nick: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  @JvmField
  public val facelook: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  @JvmField
  public val ready: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalNewGamePlayer, PbLocalNewGamePlayer.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field and the unknown bytes into a new builder, so later changes to the builder
   * never touch this player.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.pos = pos
    builder.uid = uid
    builder.nick = nick
    builder.facelook = facelook
    builder.ready = ready
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalNewGamePlayer) return false
    // Unknown bytes take part, so two players that look identical in toString can still be
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (pos != other.pos) return false
    if (uid != other.uid) return false
    if (nick != other.nick) return false
    if (facelook != other.facelook) return false
    if (ready != other.ready) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base class, with 0 meaning not yet computed; ready adds the Boolean hash code,
    // which differs between true and false.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pos.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + nick.hashCode()
      result = result * 37 + facelook.hashCode()
      result = result * 37 + ready.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * The uid and nick values are printed in full.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """pos=$pos"""
    result += """uid=$uid"""
    result += """nick=$nick"""
    result += """facelook=$facelook"""
    result += """ready=$ready"""
    return result.joinToString(prefix = "PbLocalNewGamePlayer{", separator = ", ", postfix = "}")
  }

  public fun copy(
    pos: Int = this.pos,
    uid: String = this.uid,
    nick: String = this.nick,
    facelook: String = this.facelook,
    ready: Boolean = this.ready,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalNewGamePlayer = PbLocalNewGamePlayer(pos, uid, nick, facelook, ready, unknownFields)

  /**
   * Fields start at the proto3 defaults, so a player built without setting pos sits at seat 0, the
   * same as one explicitly set to 0.
   */
  public class Builder : Message.Builder<PbLocalNewGamePlayer, Builder>() {
    @JvmField
    public var pos: Int = 0

    @JvmField
    public var uid: String = ""

    @JvmField
    public var nick: String = ""

    @JvmField
    public var facelook: String = ""

    @JvmField
    public var ready: Boolean = false

    public fun pos(pos: Int): Builder {
      this.pos = pos
      return this
    }

    public fun uid(uid: String): Builder {
      this.uid = uid
      return this
    }

    public fun nick(nick: String): Builder {
      this.nick = nick
      return this
    }

    public fun facelook(facelook: String): Builder {
      this.facelook = facelook
      return this
    }

    public fun ready(ready: Boolean): Builder {
      this.ready = ready
      return this
    }

    override fun build(): PbLocalNewGamePlayer = PbLocalNewGamePlayer(
      pos = pos,
      uid = uid,
      nick = nick,
      facelook = facelook,
      ready = ready,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalNewGamePlayer> = object : ProtoAdapter<PbLocalNewGamePlayer>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalNewGamePlayer::class, 
      "type.googleapis.com/o2.local.PbLocalNewGamePlayer", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      // Must agree with both encodes, because the parent writes this size as each player's length
      // prefix. For example, pos=2 and ready=true with every string empty gives 4 bytes: two for
      // tag 1 and its varint, and two for tag 5 and the bool.
      override fun encodedSize(`value`: PbLocalNewGamePlayer): Int {
        var size = value.unknownFields.size
        if (value.pos != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.pos)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
        if (value.nick != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nick)
        if (value.facelook != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.facelook)
        // A false flag is not written at all, and readers get false back from the default.
        if (value.ready != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.ready)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalNewGamePlayer) {
        if (value.pos != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pos)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.nick != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nick)
        if (value.facelook != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.facelook)
        if (value.ready != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.ready)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields in reverse because this writer prepends, which ends with the same bytes
      // as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalNewGamePlayer) {
        writer.writeBytes(value.unknownFields)
        if (value.ready != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.ready)
        if (value.facelook != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.facelook)
        if (value.nick != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nick)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.pos != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pos)
      }

      // Absent tags leave their defaults, a repeated tag keeps its last value, and unknown tags
      // are kept so they can be re-encoded.
      override fun decode(reader: ProtoReader): PbLocalNewGamePlayer {
        var pos: Int = 0
        var uid: String = ""
        var nick: String = ""
        var facelook: String = ""
        var ready: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pos = ProtoAdapter.INT32.decode(reader)
            2 -> uid = ProtoAdapter.STRING.decode(reader)
            3 -> nick = ProtoAdapter.STRING.decode(reader)
            4 -> facelook = ProtoAdapter.STRING.decode(reader)
            5 -> ready = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalNewGamePlayer(
          pos = pos,
          uid = uid,
          nick = nick,
          facelook = facelook,
          ready = ready,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; uid, nick and the avatar string pass through
      // unchanged.
      override fun redact(`value`: PbLocalNewGamePlayer): PbLocalNewGamePlayer = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

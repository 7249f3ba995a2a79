/*
 * Maps the audit-kind wire numbers to enum constants and back; messages that carry this field read
 * and write it through ADAPTER, which treats NONE as the proto3 default.
 */
package com.o2.main.proto.local

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Kind of audit the peer asks for: 1 triggers the anonymous audit, 2 the authenticated one; 0 is
 * the proto3 default and triggers nothing.
 */
public enum class PbLocalAuditType(
  override val `value`: Int,
) : WireEnum {
  PbLocalAuditType_NONE(0),
  PbLocalAuditType_REQ_ANONYMOUS(1),
  PbLocalAuditType_REQ_AUTHENTICATED(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalAuditType> = object : EnumAdapter<PbLocalAuditType>(
      PbLocalAuditType::class, 
      Syntax.PROTO_3, 
      PbLocalAuditType.PbLocalAuditType_NONE
    ) {
      // Defers to fromValue below; when that returns null, as it does for 7, EnumAdapter throws
      // EnumConstantNotFoundException so the reader can keep the raw number.
      override fun fromValue(`value`: Int): PbLocalAuditType? = PbLocalAuditType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): PbLocalAuditType? = when (`value`) {
      0 -> PbLocalAuditType_NONE
      1 -> PbLocalAuditType_REQ_ANONYMOUS
      2 -> PbLocalAuditType_REQ_AUTHENTICATED
      else -> null
    }
  }
}

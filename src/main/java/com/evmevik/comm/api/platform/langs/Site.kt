/*
 * Lists four sites with proto3 enum numbers 0 to 3, and ADAPTER reads and writes them with
 * SITE_NONE as the default.
 */
package com.evmevik.comm.api.platform.langs

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Site(
  override val `value`: Int
) : WireEnum {
  SITE_NONE(0),
  SITE_SERVER(1),
  SITE_APP(2),
  SITE_WEB(3),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Site> = object : EnumAdapter<Site>(
      Site::class, 
      Syntax.PROTO_3, 
      SITE_NONE
    ) {
      override fun fromValue(`value`: Int): Site? = Site.fromValue(`value`)
    }

    /**
     * Any number outside 0 to 3 gives null.
     */
    @JvmStatic
    fun fromValue(`value`: Int): Site? = when (`value`) {
      0 -> SITE_NONE
      1 -> SITE_SERVER
      2 -> SITE_APP
      3 -> SITE_WEB
      else -> null
    }
  }
}

/*
 * Result of a request: success flag, network code and optional notify control.
 */
package persistent

import com.evmevik.scommon.RspNotifyControl

data class PersistentRequestResult(
  val isSuccess: Boolean,
  val netCode: Int = 0,
  val control: RspNotifyControl? = null
)

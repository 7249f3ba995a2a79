/*
 * Device identity and timing fields, with Gson names for each JSON key.
 */
package device

import com.google.gson.annotations.SerializedName

open class DeviceInfo(
  @SerializedName("did") val did: String,
  @SerializedName("gen_time") val genTime: Long,
  @SerializedName("abslot") val absLot: String,
  @SerializedName("install_time") val installTime: Long,
)

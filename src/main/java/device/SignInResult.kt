/*
 * Gson fills reinstall and country from the JSON keys of the same names; absent keys keep the
 * field defaults.
 */
package device

import com.google.gson.annotations.SerializedName

/**
 * The sign-in response: the device identity plus the server's reinstall flag and country.
 */
class SignInResult protected constructor() : DeviceInfo("", 0, "", 0) {
    @SerializedName("reinstall")
    var reinstall: Int = 0

    @SerializedName("country")
    var country: String = ""
}

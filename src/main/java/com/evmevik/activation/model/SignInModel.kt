/*
 * Adds reinstall and country fields to the device record that sign-in returns, starting every
 * inherited value at empty or zero.
 */
package com.evmevik.activation.model

import com.google.gson.annotations.SerializedName

class SignInModel protected constructor() : DidModel("", 0, "", 0) {

    @SerializedName("reinstall")
    var reinstall: Int = 0

    @SerializedName("country")
    var country: String = ""

}

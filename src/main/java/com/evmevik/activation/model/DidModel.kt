/*
 * Holds a Gson-mapped device record; open so the sign-in response type can extend it.
 */
package com.evmevik.activation.model

import com.google.gson.annotations.SerializedName

open class DidModel(
    @SerializedName("did") var did:String,
    @SerializedName("gen_time") var genTime:Long,
    @SerializedName("abslot") var absLot:String,
    @SerializedName("install_time") var installTime:Long
)

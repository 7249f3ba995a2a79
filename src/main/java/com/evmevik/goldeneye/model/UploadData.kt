package com.evmevik.goldeneye.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the upload-address answer: the url the file is PUT to, null when absent.
 */
data class UploadData(
    @SerializedName("url")
    var url: String? = null,
)

package com.evmevik.goldeneye.logretrieve.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a feedback's ext_content: the uploaded zip paths and the names they unzip to, in
 * the same order.
 */
data class Ext(
    @SerializedName("file_path_list")
    val filePathList: List<String>,
    @SerializedName("file_name_list")
    val fileNameList: List<String>,
)

/*
 * Gson-mapped holder for a list of file names under the JSON key file_name_list.
 */
package com.evmevik.goldeneye.logretrieve.model

import com.google.gson.annotations.SerializedName

data class Extend(
    @SerializedName("file_name_list")
    var fileNameList: MutableList<String>? = null,
)

/*
 * Gson-mapped attachment record: a URL, an optional and changeable file name, and an audio-track
 * flag.
 */
package com.evmevik.downloader.publish

import com.google.gson.annotations.SerializedName

data class AttachmentUrl(
    @SerializedName("url")
    val url: String,
    @SerializedName("filename")
    var filename: String?,
    /** 如果是音频类文件，为true */
    @SerializedName("is_audio_track")
    val isAudioTrack: Boolean
) {

}

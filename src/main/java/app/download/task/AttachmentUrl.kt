/*
 * Gson-mapped attachment of a DownloadUrl: its url, optional filename and audio-track flag.
 */
package app.download.task

import com.google.gson.annotations.SerializedName

data class AttachmentUrl(
        @SerializedName("url") var url: String,
        @SerializedName("filename") var filename: String?,
        @SerializedName("is_audio_track") var isAudioTrack: Boolean = false
)

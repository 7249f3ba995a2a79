/*
 * Declares Retrofit suspend calls that POST form-encoded fields to a full URL given per call
 * through @Url, returning Result wrappers around UploadData or FeedbackEntry.
 */
package com.evmevik.goldeneye.net

import com.evmevik.frame.network.model.Result
import com.evmevik.goldeneye.model.FeedbackEntry
import com.evmevik.goldeneye.model.UploadData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

internal interface UploadApi {

    @FormUrlEncoded
    @POST
    suspend fun uploadFile(@Url url:String, @Field("filename") filename: String): Result<UploadData>

    /**
     * forApm and feedbackId default to "1" and "-1" when the caller omits them, and are still sent
     * as form fields.
     */
    @FormUrlEncoded
    @POST
    suspend fun feedback(
        @Url url:String,
        @Field("ext_content") ext: String,
        @Field("msg") msg: String,
        @Field("for_apm") forApm: String = "1",
        @Field("feedback_id") feedbackId: String = "-1"
    ): Result<FeedbackEntry>
}

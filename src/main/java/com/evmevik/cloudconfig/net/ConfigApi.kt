/*
 * Retrofit endpoint posting a section_utimes form field to a caller-chosen path.
 */
package com.evmevik.cloudconfig.net

import com.evmevik.nettier.publish.response.ResponseEntry
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ConfigApi {

    @FormUrlEncoded
    @POST("{path}")
    fun postSectionTimes(
        @Path(value = "path", encoded = true) path:String,
        @Field("section_utimes") time: String
    ): Call<ResponseEntry<Any?>>
}

/*
 * Declares a Retrofit endpoint that posts one log string as the form field log_data to a URL given
 * on each call.
 */
package com.evmevik.statistics.net

import com.evmevik.nettier.publish.response.EmptyModel
import com.evmevik.nettier.publish.response.ResponseEntry
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

internal interface StatApi {

    @FormUrlEncoded
    @POST
    fun uploadLog(@Url url: String, @Field("log_data") log: String?): Call<ResponseEntry<EmptyModel>>
}

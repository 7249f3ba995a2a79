/*
 * Declares three Retrofit suspend POST calls that send form-encoded fields and return a wrapped
 * response.
 */
package com.evmevik.activation.net

import com.evmevik.activation.model.DidModel
import com.evmevik.activation.model.SignInModel
import com.evmevik.nettier.publish.response.ResponseEntry
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface ActivationApi {
    
    @FormUrlEncoded
    @POST
    suspend fun signIn(@Url url: String, @FieldMap params: HashMap<String, String>): ResponseEntry<SignInModel>
    
    @FormUrlEncoded
    @POST
    suspend fun fetchDidRecord(@Url url: String, @FieldMap params: HashMap<String, String>): ResponseEntry<DidModel>
    
    @FormUrlEncoded
    @POST
    suspend fun fetchDidStatus(@Url url: String, @FieldMap params: HashMap<String, String>): ResponseEntry<DidModel>
}

/*
 * Suspend Retrofit calls that POST form-encoded update times to a URL given by the caller and
 * return the raw response wrapping a resource or SSR config.
 */
package com.evmevik.offline_resource.net

import com.evmevik.nettier.publish.response.ResponseEntry
import com.evmevik.offline_resource.model.ResourceConfig
import com.evmevik.offline_resource.model.SSRConfig
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface OfflineApi {
    /** 获取资源配置信息 */
    @FormUrlEncoded
    @POST
    suspend fun fetchResourceConfig(@Url url: String, @Field("resource_utimes") resourceUTimes: String): Response<ResponseEntry<ResourceConfig>>

    /** 获取SSR资源配置信息 */
    @FormUrlEncoded
    @POST
    suspend fun fetchSsrConfig(@Url url: String, @Field("ssr_utimes") utimes: String): Response<ResponseEntry<SSRConfig>>
}

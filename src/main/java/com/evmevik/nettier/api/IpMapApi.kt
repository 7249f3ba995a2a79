/*
 * Retrofit service for one GET call whose full address comes from the caller.
 */
package com.evmevik.nettier.api

import com.evmevik.cyvaren.biz.backupip.BackupIpDataWrap
import com.evmevik.nettier.publish.response.ResponseEntry
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The backup IP list of the given domains (comma-separated), from the DNS server's ip/info api.
 */
interface IpMapApi {
    @GET
    fun getIpInfo(
        @Url url: String,
        @Query("domains") domains: String
    ): Call<ResponseEntry<BackupIpDataWrap>>
}

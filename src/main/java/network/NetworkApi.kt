/*
 * A Retrofit interface whose URL is passed per call through @Url, so one method serves every path.
 * The reply is decoded into a ResponseEntry wrapping a string-keyed map.
 */
package network

import com.evmevik.nettier.publish.response.ResponseEntry
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Posts a game page's request body to a path of the server it names.
 */
interface NetworkApi {
    @POST
    fun post(@Url url: String, @Body body: RequestBody): Call<ResponseEntry<Map<String, Any>>>
}

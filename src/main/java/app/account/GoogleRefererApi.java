/*
 * Retrofit interface that declares a form-encoded POST sending one code field and returning a call
 * for a generic response entry.
 */
package app.account;

import com.evmevik.nettier.publish.response.ResponseEntry;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoogleRefererApi {

    @FormUrlEncoded
    @POST("/api/example-api/account/google_referer_callback")
     Call< ResponseEntry<Object>> postGoogleRefererCode(@Field("code") String code);

}

package app.account;

import com.evmevik.nettier.publish.response.ResponseEntry;

import retrofit2.Call;

import http.FieldParam;
import http.FormEncoded;
import http.PostRequest;

/**
 * Retrofit-style endpoint that posts a Google referrer code as a single form field named "code".
 */
public interface GoogleRefererApi {

    @FormEncoded
    @PostRequest("/api/example-api/account/google_referer_callback")
     Call< ResponseEntry<Object>> postGoogleRefererCode(@FieldParam("code") String code);

}

/*
 * Returns a Retrofit Call that does nothing until it is executed or enqueued; type and token
 * travel as form-encoded fields of the POST.
 */
package pushapi;

import com.evmevik.nettier.publish.response.ResponseEntry;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that binds this device's push token, of the given token type, to the account.
 */
public interface PushTokenApi {

    @FormUrlEncoded
    @POST("/api/example-api/push/bind_token")
    Call<ResponseEntry<Object>> bindToken(@Field("type") String type, @Field("token") String token);
}

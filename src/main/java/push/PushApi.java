/*
 * Returns a Retrofit Call that sends nothing until the caller executes or enqueues it; both values
 * go as form fields of the POST.
 */
package push;

import com.evmevik.nettier.publish.response.ResponseEntry;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that reports what the user did with a delivered push message (e.g. "click").
 */
public interface PushApi {

    @FormUrlEncoded
    @POST("/api/example-api/push/action_report")
    Call<ResponseEntry<Object>> reportPushAction(@Field("message_id") String messageId, @Field("action") String action);
}

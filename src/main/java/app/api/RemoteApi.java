/*
 * Retrofit declarations for three form-encoded POST calls, each taking its full URL and its form
 * fields at call time. The Continuation parameter makes them suspend-style calls from Kotlin.
 * Publish yields a sign-in result, while verify and query yield device info.
 */
package app.api;

import com.evmevik.nettier.publish.response.ResponseEntry;

import device.DeviceInfo;
import device.SignInResult;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RemoteApi {

    @FormUrlEncoded
    @POST
    Object postPublish(@Url String url, @FieldMap HashMap<String, String> map, Continuation<? super ResponseEntry<SignInResult>> cb);

    @FormUrlEncoded
    @POST
    Object postVerify(@Url String url, @FieldMap HashMap<String, String> map, Continuation<? super ResponseEntry<DeviceInfo>> cb);

    @FormUrlEncoded
    @POST
    Object postQuery(@Url String url, @FieldMap HashMap<String, String> map, Continuation<? super ResponseEntry<DeviceInfo>> cb);
}

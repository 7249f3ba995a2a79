/*
 * Retrofit interface posting one form-encoded call action with target fuid, operation, call id and
 * int call type; the reply is an AgoraCallModel inside ResponseEntry.
 */
package com.veldelin.module.service.call.api;

import com.evmevik.nettier.publish.response.ResponseEntry;
import com.veldelin.module.service.call.model.AgoraCallModel;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CallApi {
    @FormUrlEncoded
    @POST("/api/hala-api/social/call")
    @NotNull
    Call<ResponseEntry<AgoraCallModel>> sendCallAction(@NotNull @Field(value = "fuid") String fuid, @NotNull @Field(value = "oper") String oper, @NotNull @Field(value = "call_id") String callId, @Field(value = "call_type") int callType);
}

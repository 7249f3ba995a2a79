/*
 * Retrofit interface with one form-encoded POST that fetches an RTM token model for a given act
 * value, wrapped in ResponseEntry.
 */
package com.veldelin.module.service.agora;

import com.evmevik.nettier.publish.response.ResponseEntry;
import com.veldelin.module.service.agora.model.RtmTokenModel;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AgoraApi {
    @FormUrlEncoded
    @POST("/api/hala-api/account/get_agora_token")
    @NotNull
    Call<ResponseEntry<RtmTokenModel>> getRtmToken(@NotNull @Field(value = "act") String act);

    final class DefaultImpls {
        public static Call getRtmToken$default(AgoraApi agoraApi, String act, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRtmToken");
            }
            // Bit 0 of mask marks act as omitted, so mask 1 sends act=rtm whatever act holds. A
            // non-null obj marks a super call and throws before any request is built.
            return agoraApi.getRtmToken((mask & 1) != 0 ? "rtm" : act);
        }
    }
}

/*
 * Declares a form-encoded POST that sends the fields tickdata and tickbat to a URL given whole on
 * each call, plus a helper for calls that leave tickbat out.
 */
package com.evmevik.nettier.api;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportApi {

    @POST
    @FormUrlEncoded
    @NotNull
    Call<Unit> upload(
            @Url @NotNull String url,
            @Field("tickdata") @NotNull String tickData,
            @Field("tickbat") @NotNull String tickBat
    );

    final class DefaultImpls {
        public static Call upload$default(
                ReportApi reportApi,
                String url,
                String tickData,
                String tickBat,
                int mask,
                Object handler
        ) {
            // A non-null handler marks a super call, which this helper refuses.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: upload"
                );
            } else {
                // Bit 4 of the mask means tickBat was omitted, so "1" is sent in its place; mask 4
                // gives tickbat=1 whatever tickBat holds.
                return reportApi.upload(url, tickData, (mask & 4) != 0 ? "1" : tickBat);
            }
        }
    }
}

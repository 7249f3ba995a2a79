/*
 * Retrofit service that posts a form-encoded act field to fetch an RTM token model wrapped in
 * ResponseEntry, plus a static bridge that fills in the default act.
 */
package app.rtc;

import com.evmevik.nettier.publish.response.ResponseEntry;
import com.veldelin.module.service.agora.model.RtmTokenModel;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AgoraTokenApi {
    @POST("/api/example-api/account/get_agora_token")
    @FormUrlEncoded
    Call<ResponseEntry<RtmTokenModel>> fetchAgoraToken(@Field("act") String act);

    final class DefaultImpls {
        // Kotlin default-argument bridge: bit 0 of the mask selects the default "rtm" action.
        public static Call fetchAgoraToken$default(AgoraTokenApi api, String act, int defaultsMask, Object superCall) {
            // Any non-null superCall is refused; otherwise, when mask bit 0 is clear, the given
            // act is passed through unchanged, even if null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRtmToken");
            }
            if ((defaultsMask & 1) != 0) {
                act = "rtm";
            }
            return api.fetchAgoraToken(act);
        }
    }
}

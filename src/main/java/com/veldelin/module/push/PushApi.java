/*
 * Retrofit interface for two form-encoded POSTs: fetching the push list after a given last id, and
 * recording an action on a push task. Both return ResponseEntry-wrapped Calls.
 */
package com.veldelin.module.push;

import com.evmevik.nettier.publish.response.ResponseEntry;
import com.veldelin.module.push.model.PullPushModel;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushApi {
    @FormUrlEncoded
    @POST("/api/hala-api/cms/pull_list")
    @NotNull
    Call<ResponseEntry<PullPushModel>> pullPushList(@NotNull @Field(value = "last_id") String lastId);

    @FormUrlEncoded
    @POST("/api/hala-api/cms/pull_action_add")
    @NotNull
    Call<ResponseEntry<Object>> pushPullActionAdd(@NotNull @Field(value = "task_id") String taskId, @NotNull @Field(value = "action") String action);

    final class DefaultImpls {
        public static Call pushPullActionAdd$default(PushApi pushApi, String taskId, String action, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pushPullClickReport");
            }
            // Bit 1 of mask (value 2) marks action as omitted, so it becomes "click": mask 2 sends
            // action=click whatever action holds. A non-null obj marks a super call, which is
            // rejected.
            return pushApi.pushPullActionAdd(taskId, (mask & 2) != 0 ? "click" : action);
        }
    }
}

/*
 * Carries a token and a room id, which Gson reads from the annotated JSON keys. Both fields are
 * mutable and are left null when their key is absent.
 */
package com.veldelin.module.service.call.model;

import com.google.gson.annotations.SerializedName;

public final class AgoraCallModel {
    @SerializedName("agora_token")
    private String agoraToken;

    /**
     * No check is made on roomId, so callers receive null when room_id is missing.
     */
    @SerializedName("room_id")
    private String roomId;



    public final String getAgoraToken() {
        return this.agoraToken;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "AgoraCallModel(agoraToken=" + this.agoraToken + ", roomId=" + this.roomId + ")";
    }
}

/*
 * Wraps one page of pulled push entries. Gson fills content with PullPushItem objects and maps
 * last_id into lastId.
 */
package com.veldelin.module.push.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PullPushModel {
    private List<PullPushItem> content;
    /**
     * lastId is boxed, so a response without last_id leaves it null.
     */
    @SerializedName("last_id")
    private Integer lastId;

    public final List<PullPushItem> getContent() {
        return content;
    }

    public final Integer getLastId() {
        return lastId;
    }

    public final void setContent(List<PullPushItem> content) {
        this.content = content;
    }

    public final void setLastId(Integer lastId) {
        this.lastId = lastId;
    }

    @Override
    public String toString() {
        // Each entry in content is printed through its own toString.
        return "PullPushModel(lastId=" + this.lastId + ", content=" + this.content + ")";
    }
}

/*
 * One group of backup domains read by Gson from "enable", "priority" and "domains". The list may
 * be replaced by BackupDomainMap.checkSort with a reordered copy.
 */
package com.evmevik.cyvaren.okhttp.backupdomain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 备用域名映射项
 */
public final class BackupDomainMapItem implements java.io.Serializable {
    @SerializedName("enable")
    private int enable;

    @SerializedName("priority")
    private int priority;

    /**
     * The JSON key "domains" fills this field, so the Java name and the JSON name differ.
     */
    @SerializedName("domains")
    private List<BackupDomainListItem> list;

    public final int getEnable() {
        return this.enable;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final List<BackupDomainListItem> getList() {
        return this.list;
    }

    /**
     * Only 1 enables the group; a missing "enable" field leaves 0, so the group is disabled and
     * checkSort skips it.
     */
    public final boolean isEnable() {
        return this.enable == 1;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setList(List<BackupDomainListItem> list) {
        this.list = list;
    }

    /**
     * Example output: {enable:1, priority:0 -> [BackupDomainListItem{...}]}.
     */
    public String toString() {
        return "{enable:" + this.enable + ", priority:" + this.priority + " -> " + this.list + "}";
    }
}

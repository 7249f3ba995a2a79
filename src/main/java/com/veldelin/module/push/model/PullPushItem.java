/*
 * Holds one pulled push entry as mutable fields that Gson fills by field name. The getters and
 * setters only read and write those fields and do no checks. Every field is a String or a boxed
 * number, so a key missing from the JSON leaves that field null rather than zero.
 */
package com.veldelin.module.push.model;

import com.google.gson.annotations.SerializedName;

public final class PullPushItem {

    private String image;
    private String icon;
    private String title;
    private String body;
    private String deeplink;
    /**
     * The JSON key is task_id, not the field name, so renaming the field keeps the mapping but
     * changing the annotation breaks it.
     */
    @SerializedName("task_id")
    private Integer taskId;
    /**
     * begin and end are boxed Longs, so absent values stay null, and nothing here enforces a unit
     * or requires begin to come before end.
     */
    private Long begin;
    private Long end;

    public final Long getBegin() {
        return this.begin;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final Long getEnd() {
        return this.end;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getImage() {
        return this.image;
    }

    public final Integer getTaskId() {
        return this.taskId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBegin(Long begin) {
        this.begin = begin;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public final void setEnd(Long end) {
        this.end = end;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with nulls shown as the text null, for example
        // title=null.
        return "PullPushItem(image=" + this.image + ", icon=" + this.icon + ", title=" + this.title + ", body=" + this.body + ", deeplink=" + this.deeplink + ", taskId=" + this.taskId + ", begin=" + this.begin + ", end=" + this.end + ")";
    }
}

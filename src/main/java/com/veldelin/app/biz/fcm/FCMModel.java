/*
 * Mutable holder for the fields of an FCM push payload, filled from the JSON form of a message's
 * data map in MateFCMService. Keys written in snake_case are bound to their fields with
 * @SerializedName, and the remaining fields use their own names as keys. Every field is a nullable
 * String, and no value is parsed or checked here. Each field has a plain getter and setter. The
 * companion object has no members.
 */
package com.veldelin.app.biz.fcm;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FCMModel {

    public static final Companion Companion = new Companion(null);

    /**
     * MateFCMService passes this value on to the push manager only when it is non-null and
     * non-empty.
     */
    private String message;

    private String title;

    private String body;

    private String deeplink;

    /**
     * The JSON key differs from the field name, so renaming the field is safe, but changing the
     * annotation breaks the binding.
     */
    @SerializedName("ser_type")
    private String serType;

    @SerializedName("log_ext")
    private String logExt;

    @SerializedName("message_id")
    private String messageId;

    /**
     * Stored as raw strings, and nothing in this class parses or compares these two bounds.
     */
    @SerializedName("notify_begin")
    private String notifyBegin;

    @SerializedName("notify_end")
    private String notifyEnd;

    @SerializedName("send_type")
    private String sendType;

    @SerializedName("item_id")
    private String itemId;

    /**
     * Parameters follow the same order as the fields, and every value is stored as given, null
     * included.
     */
    public FCMModel(String message, String title, String body, String deeplink, String serType, String logExt, String messageId, String notifyBegin, String notifyEnd, String sendType, String itemId) {
        this.message = message;
        this.title = title;
        this.body = body;
        this.deeplink = deeplink;
        this.serType = serType;
        this.logExt = logExt;
        this.messageId = messageId;
        this.notifyBegin = notifyBegin;
        this.notifyEnd = notifyEnd;
        this.sendType = sendType;
        this.itemId = itemId;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final String getLogExt() {
        return this.logExt;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getNotifyBegin() {
        return this.notifyBegin;
    }

    public final String getNotifyEnd() {
        return this.notifyEnd;
    }

    public final String getSendType() {
        return this.sendType;
    }

    public final String getSerType() {
        return this.serType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final void setLogExt(String logExt) {
        this.logExt = logExt;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setNotifyBegin(String notifyBegin) {
        this.notifyBegin = notifyBegin;
    }

    public final void setNotifyEnd(String notifyEnd) {
        this.notifyEnd = notifyEnd;
    }

    public final void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public final void setSerType(String serType) {
        this.serType = serType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * The static Companion field holds the single instance of this empty class.
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

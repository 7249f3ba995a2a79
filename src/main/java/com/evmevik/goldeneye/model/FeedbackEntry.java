/*
 * Gson model holding one feedback id read from the JSON key feedback_id; @Keep stops shrinking
 * from removing or renaming it.
 */
package com.evmevik.goldeneye.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class FeedbackEntry {

    @SerializedName("feedback_id")
    private int feedbackId;

    public final int getFeedbackId() {
        return feedbackId;
    }

    public final void setFeedbackId(int i) {
        this.feedbackId = i;
    }
}

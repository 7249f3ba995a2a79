// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/** Notice that a message was recalled. */
public class RecallNotificationMessage extends MessageContent {
    public RecallNotificationMessage() {
    }

    protected RecallNotificationMessage(Parcel in) {
    }

    /**
     * Writes nothing, unlike the SDK's RecallNotificationMessage, which writes its fields to the
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RecallNotificationMessage> CREATOR = new Creator<RecallNotificationMessage>() {
        @Override
        public RecallNotificationMessage createFromParcel(Parcel in) {
            return new RecallNotificationMessage(in);
        }

        @Override
        public RecallNotificationMessage[] newArray(int size) {
            return new RecallNotificationMessage[size];
        }
    };
}

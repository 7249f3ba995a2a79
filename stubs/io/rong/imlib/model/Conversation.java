// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A conversation, carrying the content of its latest message. */
public class Conversation implements Parcelable {
    private MessageContent latestMessage;

    public Conversation() {
    }

    protected Conversation(Parcel in) {
        latestMessage = in.readParcelable(MessageContent.class.getClassLoader());
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the latest message is written, unlike the SDK's Conversation, which writes its
        // other fields too.
        dest.writeParcelable(latestMessage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}

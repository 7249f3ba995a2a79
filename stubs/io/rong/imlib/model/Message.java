// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A message: who sent it, its object name (content type) and its content. */
public class Message implements Parcelable {
    private String senderUserId;
    private String objectName;
    private MessageContent content;

    public Message() {
    }

    protected Message(Parcel in) {
        senderUserId = in.readString();
        objectName = in.readString();
        content = in.readParcelable(MessageContent.class.getClassLoader());
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only sender, object name and content are written, in the order the Parcel constructor
        // reads them; the SDK's Message writes more fields.
        dest.writeString(senderUserId);
        dest.writeString(objectName);
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}

// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/** A reply that quotes another message's content. */
public class ReferenceMessage extends MessageContent {
    private MessageContent referenceContent;

    public ReferenceMessage(MessageContent referenceContent) {
        this.referenceContent = referenceContent;
    }

    protected ReferenceMessage(Parcel in) {
        referenceContent = in.readParcelable(MessageContent.class.getClassLoader());
    }

    public MessageContent getReferenceContent() {
        return referenceContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the quoted content is written, unlike the SDK's ReferenceMessage, which writes more
        // fields, such as the reply text.
        dest.writeParcelable(referenceContent, flags);
    }

    public static final Creator<ReferenceMessage> CREATOR = new Creator<ReferenceMessage>() {
        @Override
        public ReferenceMessage createFromParcel(Parcel in) {
            return new ReferenceMessage(in);
        }

        @Override
        public ReferenceMessage[] newArray(int size) {
            return new ReferenceMessage[size];
        }
    };
}

// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/** A text message. */
public class TextMessage extends MessageContent {
    private String content;

    public TextMessage(String content) {
        this.content = content;
    }

    protected TextMessage(Parcel in) {
        content = in.readString();
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the text is written, unlike the SDK's TextMessage, which writes more fields besides
        // the text.
        dest.writeString(content);
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}

// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/** An animated image message. */
public class GIFMessage extends MessageContent {
    public GIFMessage() {
    }

    protected GIFMessage(Parcel in) {
    }

    /**
     * Writes nothing, unlike the SDK's GIFMessage, which writes its fields to the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GIFMessage> CREATOR = new Creator<GIFMessage>() {
        @Override
        public GIFMessage createFromParcel(Parcel in) {
            return new GIFMessage(in);
        }

        @Override
        public GIFMessage[] newArray(int size) {
            return new GIFMessage[size];
        }
    };
}

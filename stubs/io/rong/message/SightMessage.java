// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/** A short video message. The base64 thumbnail is held in memory only and is not written to a Parcel. */
public class SightMessage extends MessageContent {
    private transient String base64;

    public SightMessage() {
    }

    protected SightMessage(Parcel in) {
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    /**
     * Writes nothing, unlike the SDK's SightMessage, which writes its fields, so a copy read from
     * a Parcel comes back empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel in) {
            return new SightMessage(in);
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}

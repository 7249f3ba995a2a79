// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * An image message. The base64 thumbnail and the upload flag are held in memory only and are not
 * written to a Parcel.
 */
public class ImageMessage extends MessageContent {
    private transient String base64;
    private transient boolean upLoadExp;

    public ImageMessage() {
    }

    protected ImageMessage(Parcel in) {
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public boolean isUpLoadExp() {
        return upLoadExp;
    }

    public void setUpLoadExp(boolean upLoadExp) {
        this.upLoadExp = upLoadExp;
    }

    /**
     * Writes nothing, unlike the SDK's ImageMessage, which writes its fields, so a copy read from
     * a Parcel comes back empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            return new ImageMessage(in);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}

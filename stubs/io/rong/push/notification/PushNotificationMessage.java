// Stand-in for the RongCloud push SDK (not served): only the members this project calls.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/** A push that arrived: the channel it came through, its raw payload and when it arrived. */
public class PushNotificationMessage implements Parcelable {
    private String pushType;
    private String pushData;
    private long receivedTime;

    public PushNotificationMessage(String pushType, String pushData, long receivedTime) {
        this.pushType = pushType;
        this.pushData = pushData;
        this.receivedTime = receivedTime;
    }

    protected PushNotificationMessage(Parcel in) {
        pushType = in.readString();
        pushData = in.readString();
        receivedTime = in.readLong();
    }

    public String getPushType() {
        return pushType;
    }

    public String getPushData() {
        return pushData;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushType);
        dest.writeString(pushData);
        dest.writeLong(receivedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}

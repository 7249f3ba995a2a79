// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.imlib.location.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/** A location message. */
public class LocationMessage extends MessageContent {
    public LocationMessage() {
    }

    protected LocationMessage(Parcel in) {
    }

    /**
     * Writes nothing, unlike the SDK's LocationMessage, which writes its fields, so a copy read
     * from a Parcel comes back empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel in) {
            return new LocationMessage(in);
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}

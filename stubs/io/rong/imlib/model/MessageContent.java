// Stand-in for the RongCloud IM SDK (not served): only the members this project calls.
package io.rong.imlib.model;

import android.os.Parcelable;

/** Body of a message; each kind is Parcelable with its own CREATOR. */
public abstract class MessageContent implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

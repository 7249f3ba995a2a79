/*
 * A Parcelable pair of a process name and a pid, written and read in the same order with the name
 * first.
 */
package com.evmevik.goldeneye.lifecycle.supervisor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names one process (its name and pid) across the supervisor binder calls.
 */
public final class ProcessToken implements Parcelable {
    /**
     * Comes back null from a parcel when null was written.
     */
    public final String processName;
    public final int pid;

    public ProcessToken(String processName, int pid) {
        this.processName = processName;
        this.pid = pid;
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping the two reads would misread
     * the parcel's data.
     */
    private ProcessToken(Parcel in) {
        this.processName = in.readString();
        this.pid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processName);
        dest.writeInt(pid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild tokens from a Parcel.
     */
    public static final Creator<ProcessToken> CREATOR = new Creator<ProcessToken>() {
        @Override
        public ProcessToken createFromParcel(Parcel in) {
            return new ProcessToken(in);
        }

        @Override
        public ProcessToken[] newArray(int size) {
            return new ProcessToken[size];
        }
    };
}

/*
 * A Parcelable record for one file of a download: its name, path, index, total size, bytes
 * completed so far and a Priority. writeToParcel and the Parcel constructor use the same fixed
 * field order, and changing one without the other misreads every later field. Priority parcels
 * itself as its numeric value and is resolved back through findByValue.
 */
package com.evmevik.downloader.publish

import android.os.Parcel
import android.os.Parcelable

data class BtFile(val fileName: String,val filePath: String,val index: Int,val fileSize: Long,var readyFileSize: Long,var priority: Priority): Parcelable {

    /**
     * Null strings are read back as "", and a null priority falls back to DEFAULT.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable(Priority::class.java.classLoader) ?: Priority.DEFAULT
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeInt(index)
        parcel.writeLong(fileSize)
        parcel.writeLong(readyFileSize)
        // writeParcelable records the Priority class and then calls its writeToParcel;
        // readParcelable with Priority's class loader reverses this.
        parcel.writeParcelable(priority, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Priority(private val `val`: Int) : Parcelable{
        /**
         * The numbers, not the ordinals, are written to the parcel, so reordering constants is
         * harmless but renumbering one breaks data parceled with the old value.
         */
        IGNORE(0),DEFAULT(4),HIGH(7);

        fun value(): Int {
            return `val`
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(`val`)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Priority> {
            override fun createFromParcel(parcel: Parcel): Priority {
                return findByValue(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Priority?> {
                return arrayOfNulls(size)
            }

            /**
             * This is a linear scan. A value with no matching constant, such as 5, throws
             * IllegalArgumentException, so createFromParcel fails on unexpected data.
             */
            fun findByValue(value: Int): Priority {
                for (priority in Priority.values()) {
                    if (priority.value() == value) {
                        return priority
                    }
                }
                throw IllegalArgumentException("Invalid value")
            }

            @JvmStatic
            fun fromValue(value: Int): Priority {
                return findByValue(value)
            }
        }


    }

    companion object CREATOR : Parcelable.Creator<BtFile> {
        override fun createFromParcel(parcel: Parcel): BtFile {
            return BtFile(parcel)
        }

        override fun newArray(size: Int): Array<BtFile?> {
            return arrayOfNulls(size)
        }
    }
}

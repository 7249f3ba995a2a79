/*
 * Reads the device advertising ID by binding to the Google Play services identifier service and
 * calling it over raw Binder transactions. fetchAdInfo binds with an AdvertisingConnection and
 * blocks until its callback hands over the binder. It then wraps the binder in
 * AdvertisingInterface to read the id and the limit-tracking flag, and unbinds in every case.
 * Callers must stay off the main thread, because the wait for the binder blocks.
 */
package com.evmevik.channel.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

/**
 * adid utils
 */
object AdvertisingIdClient {

    class AdInfo(private val advertisingId: String?, isLimitAdTrackingEnabled: Boolean) {
        fun getId(): String? {
            return this.advertisingId
        }
    }

    /**
     * Throws on the main looper thread, rethrows NameNotFoundException from getPackageInfo when
     * com.android.vending is not installed, and throws IOException when bindService returns false.
     */
    @Throws(Exception::class)
    fun fetchAdInfo(context: Context): AdInfo? {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Cannot be called from the main thread")
        }
        try {
            context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (e: Exception) {
            throw e
        }
        val connection = AdvertisingConnection()
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.`package` = "com.google.android.gms"

        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw IOException("Google Play connection failed")
        }
        // takeBinder blocks until onServiceConnected delivers the binder; the finally block
        // unbinds whether the reads succeed or throw.
        return try {
            val ai = AdvertisingInterface(connection.takeBinder())
            val id = ai.advertisingId
            val isLimitAdTrackingEnabled = ai.isLimitAdTracking(true)
            return AdInfo(id, isLimitAdTrackingEnabled)
        } catch (e: Exception) {
            throw e
        } finally {
            context.unbindService(connection)
        }
    }

    /**
     * One-shot handoff: the queue holds at most one binder, and a second takeBinder call fails its
     * check.
     */
    class AdvertisingConnection : ServiceConnection {
        var connected = false
        private val binderQueue: LinkedBlockingQueue<IBinder?> = LinkedBlockingQueue(1)
        private var taken = false
        fun takeBinder(): IBinder {
            check(!taken)
            taken = true
            return binderQueue.take() as IBinder
        }

        /**
         * Repeat callbacks return early once connected is set, so put never blocks on the already
         * full queue.
         */
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            if (connected) {
                return
            }

            try {
                binderQueue.put(service)
                connected = true
            } catch (ignored: InterruptedException) {
                // will not happen
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    class AdvertisingInterface(private val binder: IBinder) : IInterface {

        override fun asBinder(): IBinder {
            return binder
        }

        /**
         * Sends transaction 1 with only the interface token; readException rethrows a remote error
         * before the reply string is read, and both parcels are recycled even on failure.
         */
        val advertisingId: String?
            get() {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                val id: String?
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    binder.transact(1, data, reply, 0)
                    reply.readException()
                    id = reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                return id
            }

        /**
         * Writes the flag as int 1 or 0 after the token for transaction 2; any nonzero reply int
         * yields true.
         */
        fun isLimitAdTracking(needAdIdInfo: Boolean): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            val limitAdTracking: Boolean
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                data.writeInt(if (needAdIdInfo) 1 else 0)
                binder.transact(2, data, reply, 0)
                reply.readException()
                limitAdTracking = 0 != reply.readInt()
            } finally {
                reply.recycle()
                data.recycle()
            }
            return limitAdTracking
        }
    }
}

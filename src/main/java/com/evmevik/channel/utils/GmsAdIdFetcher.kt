/*
 * Fetches the advertising id and the limit-ad-tracking flag by binding to the Play services
 * identifier service and sending raw binder transactions, without the client library. getAdIdInfo
 * must run off the main thread. It binds with an AdIdServiceConnection, blocks in takeBinder until
 * onServiceConnected delivers the binder, queries that binder through AdIdServiceProxy, and
 * unbinds in finally. Because takeBinder can be called only once, each connection object serves
 * exactly one lookup.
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
import android.os.RemoteException
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

/**
 * Reads the advertising id straight from the Google Play services binder.
 */
internal object GmsAdIdFetcher {

    fun getAdIdInfo(context: Context): AdIdInfo {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot be called from the main thread" }
        // getPackageInfo throws PackageManager.NameNotFoundException when this package is absent,
        // so the call fails before any bind; the returned info is not used.
        context.packageManager.getPackageInfo("com.android.vending", 0)
        val connection = AdIdServiceConnection()
        val connIntent = Intent("com.google.android.gms.ads.identifier.service.START").apply {
            setPackage("com.google.android.gms")
        }
        // When bindService returns false, no connection will arrive, so throwing here keeps
        // takeBinder from waiting forever.
        if (!context.bindService(connIntent, connection, Context.BIND_AUTO_CREATE)) {
            throw IOException("Google Play connection failed")
        }
        try {
            val serviceProxy = AdIdServiceProxy(connection.takeBinder())
            return AdIdInfo(
                serviceProxy.getAdvertisingId(),
                serviceProxy.isLimitAdTrackingEnabled(true)
            )
        } catch (e: Exception) {
            throw e
        } finally {
            context.unbindService(connection)
        }
    }

    class AdIdServiceConnection : ServiceConnection {
        /**
         * A capacity of 1 holds the single binder passed from onServiceConnected to the thread
         * blocked in takeBinder.
         */
        private val binderQueue = LinkedBlockingQueue<IBinder>(1)
        private var connected: Boolean = false
        private var taken: Boolean = false

        override fun onServiceDisconnected(name: ComponentName) {}

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Only the first connection is queued, because connected is never reset; a second put
            // would block on the full queue until the binder was taken.
            if (!connected) {
                try {
                    binderQueue.put(service)
                    connected = true
                } catch (e: InterruptedException) {}
            }
        }

        // Blocks until the service is connected; may only be called once.
        fun takeBinder(): IBinder {
            check(!taken)
            taken = true
            return binderQueue.take()
        }
    }

    class AdIdServiceProxy(private val binder: IBinder) : IInterface {
        @Throws(RemoteException::class)
        fun getAdvertisingId(): String? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                // Transaction 1 replies with a string, which is read as the id; readException
                // rethrows any exception that the service wrote into the reply.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                binder.transact(1, data, reply, 0)
                reply.readException()
                return reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

        @Throws(RemoteException::class)
        fun isLimitAdTrackingEnabled(needAdIdInfo: Boolean): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            return try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                // The argument goes over as an int, 1 for true and 0 for false, and a nonzero int
                // in the reply is read as tracking being limited.
                if (needAdIdInfo) {
                    data.writeInt(1)
                } else {
                    data.writeInt(0)
                }
                binder.transact(2, data, reply, 0)
                reply.readException()
                reply.readInt() != 0
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

        override fun asBinder(): IBinder {
            return binder
        }
    }

    class AdIdInfo(val id: String?, val limitAdTracking: Boolean)
}

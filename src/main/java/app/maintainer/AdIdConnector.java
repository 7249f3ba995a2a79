/*
 * Reads the advertising identifier and the limit-tracking flag by binding to the Google Play
 * services advertising-ID service and calling it over raw Binder transactions. getAdIdInfo first
 * checks that the com.android.vending package is installed. It then binds with a ServiceWaiter and
 * blocks until that waiter hands over the binder. It wraps the binder in AdIdService for two calls
 * and unbinds in a finally block. Because the wait blocks, the caller must be off the main thread.
 */
package app.maintainer;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdIdConnector {

    @SuppressLint("WrongConstant")
    public static AdIdInfo getAdIdInfo(Context context) throws Exception {
        // Connection callbacks arrive on the main thread, so blocking there in takeBinder would
        // never receive the binder.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        } else {
            PackageManager packageManager = context.getPackageManager();
            // Only the exception matters: a missing package makes getPackageInfo throw
            // NameNotFoundException, which propagates out of this method.
            packageManager.getPackageInfo("com.android.vending", 0);

            ServiceWaiter waiter = new ServiceWaiter();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // bindService returns false when the service cannot be bound, and that case ends in an
            // IOException.
            if(context.bindService(intent, waiter, Context.BIND_AUTO_CREATE)) {
                try {
                    // takeBinder blocks until onServiceConnected has put the binder into the
                    // waiter's queue.
                    AdIdService service = new AdIdService(waiter.takeBinder());
                    return new AdIdInfo(service.getAdvertisingId(), service.isLimitAdTrackingEnabled(true));
                } finally {
                    // Runs after both calls or after either one fails, releasing the binding made
                    // above.
                    context.unbindService(waiter);
                }
            } else {
                throw new IOException("Google Play connection failed");
            }
        }
    }

    /**
     * Immutable result pair; getId returns the same value as the advertisingId field.
     */
    public final static class AdIdInfo {
        public final String advertisingId;
        public final boolean limitAdTracking;

        public AdIdInfo(String adId, boolean limitAdTracking) {
            this.advertisingId = adId;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return this.advertisingId;
        }

    }
    /**
     * Client-side proxy: each call writes the interface token and any arguments into a Parcel and
     * sends them with transact on the held binder.
     */
    public static final class AdIdService implements IInterface {
        public final IBinder binder;

        public AdIdService(IBinder iBinder) {
            this.binder = iBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final String getAdvertisingId() throws RemoteException {
            String result;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction 1 is sent with only the token, and the reply is read as a string.
                this.binder.transact(1, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply before the payload
                // is read.
                reply.readException();
                result = reply.readString();
            } finally {
                // Both parcels come from a pool and go back to it whether or not the call
                // succeeded.
                reply.recycle();
                data.recycle();
            }
            return result;
        }

        public final boolean isLimitAdTrackingEnabled(boolean z) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The boolean is sent as the int 1 or 0; the only call in this file passes true.
                data.writeInt(z ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                // Any non-zero reply counts as true.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

    }

    /**
     * Hands the binder from the connection callback to the thread waiting in takeBinder; each
     * waiter serves one wait.
     */
    public final static class ServiceWaiter implements ServiceConnection {
        public boolean bound;
        public final LinkedBlockingQueue<IBinder> queue;

        public ServiceWaiter() {
            this.bound = false;
            // Capacity 1 holds the single binder this waiter expects.
            this.queue = new LinkedBlockingQueue<>(1);
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                this.queue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }

        public final IBinder takeBinder() throws InterruptedException {
            // A second call on the same waiter throws IllegalStateException instead of waiting
            // again.
            if (this.bound) {
                throw new IllegalStateException();
            }
            this.bound = true;
            // Blocks with no timeout until a binder arrives.
            return this.queue.take();
        }

    }
}

/*
 * Client side of a Binder IPC interface with one call, which sends a Bundle and gets an int back.
 * asInterface returns the same-process implementation when the binder has one, and otherwise wraps
 * the binder in a proxy. The proxy marshals the bundle into a Parcel, runs transaction 1 and reads
 * the exception status and the int reply. If the remote side reports the transaction unhandled and
 * a static default implementation is set, the call goes to that instead.
 */
package facebook.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
   int sendBundle(Bundle bundle) throws RemoteException;

   public abstract static class ReceiverServiceStub extends Binder implements ReceiverService {
      /**
       * A null binder yields null; queryLocalInterface with the descriptor finds a same-process
       * object, so no marshalling is needed.
       */
      public static ReceiverService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (localInterface != null && localInterface instanceof ReceiverService) {
               return (ReceiverService)localInterface;
            } else {
               return new ReceiverServiceProxy(binder);
            }
         }
      }

      public static ReceiverService getDefaultImpl() {
         return ReceiverServiceProxy.defaultImpl;
      }

      public static class ReceiverServiceProxy implements ReceiverService {
         public IBinder remote;
         /**
          * Static fallback shared by all proxies, read through getDefaultImpl; null means an
          * unhandled transaction still reads the reply.
          */
         public static ReceiverService defaultImpl;

         public ReceiverServiceProxy(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public int sendBundle(Bundle bundle) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
               // The leading int flag tells the receiver whether a Bundle follows, so a null
               // bundle is sent as a lone 0.
               if (bundle != null) {
                  data.writeInt(1);
                  bundle.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // Code 1 selects sendBundle on the receiving side; flags 0 makes this a blocking
               // call that waits for the reply.
               boolean handled = this.remote.transact(1, data, reply, 0);
               if (handled || ReceiverService.ReceiverServiceStub.getDefaultImpl() == null) {
                  // readException rethrows any exception the remote side wrote, before the int
                  // result is read.
                  reply.readException();
                  result = reply.readInt();
                  return result;
               }

               // the remote side did not handle the call, so the default implementation takes it
               result = ReceiverService.ReceiverServiceStub.getDefaultImpl().sendBundle(bundle);
            } finally {
               // Runs on every path, including the early return and exceptions, so both parcels go
               // back to the pool.
               reply.recycle();
               data.recycle();
            }

            return result;
         }
      }
   }
}

/*
 * Defines a Binder interface with three calls, startChild, stopChild and updateFlag. Each call
 * names a process and a module by string; startChild and stopChild add an int id, and startChild
 * and updateFlag add a boolean. Proxy is the calling side: it writes the DESCRIPTOR token and the
 * arguments into a parcel and issues a blocking transact with the method's code. Stub is the
 * receiving side: onTransact checks the token, reads the arguments back in the same order and
 * calls the subclass's method. A Default no-op implementation can be installed through
 * Proxy.sDefaultImpl and is used when transact returns false.
 */
package com.evmevik.goldeneye.lifecycle.supervisor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISubordinateProxy extends IInterface {
    void startChild(String processName, String moduleName , int childId, boolean main) throws RemoteException;
    void stopChild(String processName, String moduleName ,int childId) throws RemoteException;
    void updateFlag(String processName, String moduleName ,boolean main) throws RemoteException;


    /**
     * The receiving process subclasses Stub; the constructor registers this object under
     * DESCRIPTOR so that a same-process asInterface lookup returns it directly.
     */
    public abstract static class Stub extends Binder implements ISubordinateProxy {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * A binder in the same process returns the Stub itself; a binder from another process is
         * wrapped in a Proxy; a null binder yields null. The literal here must stay equal to
         * DESCRIPTOR, because otherwise the local lookup would find nothing and even in-process
         * callers would go through Proxy and parcels.
         */
        public static ISubordinateProxy asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface aidlObject = binder.queryLocalInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISubordinateProxy");
            if (aidlObject != null && (aidlObject instanceof ISubordinateProxy)) return (ISubordinateProxy) aidlObject;
            return new Proxy(binder);
        }

        public static ISubordinateProxy getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (i) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_startChild: {
                    // enforceInterface throws SecurityException when the token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in Proxy's write order: first string, second string, id,
                    // then the flag as an int, where any nonzero value counts as true.
                    String packageName = data.readString();
                    String moduleName = data.readString();
                    int id = data.readInt();
                    boolean main = data.readInt() != 0;
                    this.startChild(packageName, moduleName, id, main);
                    // Writing the no-exception marker lets Proxy's readException return normally;
                    // any exception thrown by the call above propagates out of onTransact instead.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopChild: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    String moduleName = data.readString();
                    int id = data.readInt();
                    this.stopChild(packageName, moduleName, id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    // updateFlag carries no id, so the flag int directly follows the two strings.
                    // Proxy.updateFlag writes the same three fields.
                    String packageName = data.readString();
                    String moduleName = data.readString();
                    boolean main = data.readInt() != 0;
                    this.updateFlag(packageName, moduleName, main);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder.onTransact, which returns false for codes it does
                    // not recognise; that false reaches Proxy as the return value of transact.
                    return super.onTransact(i, data, reply, flag);
            }
        }

        static final java.lang.String DESCRIPTOR = "com.evmevik.goldeneye.lifecycle.supervisor.ISubordinateProxy";
        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so updateFlag is 1,
         * stopChild 2 and startChild 3. Proxy and Stub share these constants, and both processes
         * must use the same values.
         */
        static final int TRANSACTION_startChild = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_stopChild = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_updateFlag = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static class Proxy implements ISubordinateProxy {
            public IBinder remote;
            public Proxy(IBinder binder) {
                remote = binder;
            }
            /**
             * Null until assigned. Once set, each Proxy method hands its call to this object
             * whenever transact returns false.
             */
            public static ISubordinateProxy sDefaultImpl;
            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public void startChild(String processName, String moduleName, int id, boolean openLifecycle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(processName);
                    data.writeString(moduleName);
                    data.writeInt(id);
                    // The boolean travels as an int, 1 for true and 0 for false, which Stub
                    // decodes with a nonzero test.
                    data.writeInt(((openLifecycle) ? (1) : (0)));
                    // Flags 0 make the call block until the remote side replies. On the fallback
                    // path the default object receives the same arguments and the reply parcel is
                    // not read.
                    if (!remote.transact(Stub.TRANSACTION_startChild, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startChild(processName, moduleName, id, openLifecycle);
                        return;
                    }
                    // Rethrows here any exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    // The finally block returns both pooled parcels even when transact throws
                    // RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopChild(String processName, String moduleName, int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(processName);
                    data.writeString(moduleName);
                    data.writeInt(id);
                    // stopChild sends no flag, only the two strings and the id, matching the three
                    // reads in Stub's stopChild case.
                    if (!remote.transact(Stub.TRANSACTION_stopChild, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopChild(processName, moduleName, id);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateFlag(String processName, String moduleName, boolean lifecycleFlag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(processName);
                    data.writeString(moduleName);
                    // With no id, the flag int directly follows the two strings, as Stub's
                    // updateFlag case expects.
                    data.writeInt(((lifecycleFlag) ? (1) : (0)));
                    if (!remote.transact(Stub.TRANSACTION_updateFlag, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateFlag(processName, moduleName, lifecycleFlag);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }



    /**
     * No-op implementation that can serve as sDefaultImpl; asBinder returns null because no binder
     * stands behind it.
     */
    class Default implements ISubordinateProxy {
        @Override
        public void startChild(String processName, String moduleName, int id, boolean openLifecycle) throws RemoteException {

        }

        @Override
        public void stopChild(String processName, String moduleName, int id) throws RemoteException {

        }

        @Override
        public void updateFlag(String processName, String moduleName, boolean lifecycleFlag) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

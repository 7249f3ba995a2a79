/*
 * Defines a Binder contract for controlling processes identified by ProcessToken: start, stop,
 * suspend, resume, registering subordinate tokens together with a callback binder, reading a
 * description and setting a label. Callers get an instance through Stub.asInterface. In the same
 * process this returns the implementing object itself; across processes it returns a Proxy that
 * writes arguments into a Parcel and transacts with a numeric code. Stub.onTransact reads each
 * transaction back in the same order, calls the implementation and writes the reply. Proxy and
 * Stub must agree on every code and on the order of fields, or calls land on the wrong method or
 * misread data.
 */
package com.evmevik.goldeneye.lifecycle.supervisor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISupervisorProxy extends IInterface {
    /** 启动进程 */
    void startProcess(ProcessToken token) throws RemoteException;
    /** 停止进程 */
    void stopProcess(ProcessToken token) throws RemoteException;
    /** 注册进程信息 */
    void registerSubordinates(ProcessToken[] tokens, ISubordinateProxy proxy) throws RemoteException;
    /** 中断进程 */
    void suspendProcess(ProcessToken token) throws RemoteException;
    /** 恢复进程 */
    void resumeProcess(ProcessToken token) throws RemoteException;
    /** 获取进程描述 */
    String getDescription() throws RemoteException;
    /** 设置进程别名 */
    void setLabel(String label) throws RemoteException;

    abstract class Stub extends Binder implements ISupervisorProxy{

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it, so callers in the same process skip parceling entirely.
            this.attachInterface(this, "com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
        }

        public static ISupervisorProxy asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                // A binder from another process has no local interface, so it is wrapped in a new
                // Proxy on each call; a null binder yields null rather than a Proxy.
                return iin != null && iin instanceof ISupervisorProxy ? (ISupervisorProxy)iin : new Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code map shared with Proxy: 1 registerSubordinates, 2 startProcess, 3 setLabel, 4
            // suspendProcess, 5 stopProcess, 6 resumeProcess, 7 getDescription.
            switch (code) {
                // Answers the framework's descriptor query without calling the implementation.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    return true;
                case 1:
                    // Consumes the interface token that Proxy writes first; a token for a
                    // different descriptor makes the call throw instead of misreading the
                    // arguments.
                    data.enforceInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    // Reads the array length and then each element; a null array written by
                    // writeTypedArray comes back as null.
                    ProcessToken[] tokens = data.createTypedArray(ProcessToken.CREATOR);
                    // The callback is read after the array, matching the write order in
                    // Proxy.registerSubordinates, and becomes either the local object or a Proxy.
                    registerSubordinates(tokens, ISubordinateProxy.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    // A leading int marks whether a token follows: nonzero means one is parceled
                    // next, zero means the implementation receives null.
                    startProcess(data.readInt()!=0? ProcessToken.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    setLabel(data.readString());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    suspendProcess(data.readInt()!=0? ProcessToken.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    stopProcess(data.readInt()!=0? ProcessToken.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    resumeProcess(data.readInt()!=0? ProcessToken.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    // The no-exception header must precede the result, because
                    // Proxy.getDescription reads the exception status before the string.
                    String string = getDescription();
                    reply.writeNoException();
                    reply.writeString(string);
                    return true;
                default:
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ISupervisorProxy {
            /**
             * A static fallback shared by every Proxy instance, used only when transact returns
             * false.
             */
            public static ISupervisorProxy defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void startProcess(ProcessToken token) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they are returned even
                // when the remote call throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    // Writes 1 plus the token's fields, or 0 alone, matching the marker that
                    // onTransact reads.
                    if (token != null){
                        _data.writeInt(1);
                        token.writeToParcel(_data, 0);
                    } else _data.writeInt(0);
                    // Flags 0 make this a blocking call that waits for the reply parcel.
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    // If the transaction was handled, or no fallback is set, readException
                    // rethrows any exception the remote side recorded. For example, if transact
                    // returns false while defaultImpl is set, the reply is never read and the same
                    // token goes to defaultImpl.startProcess.
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().startProcess(token);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopProcess(ProcessToken token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    if (token != null){
                        _data.writeInt(1);
                        token.writeToParcel(_data, 0);
                    } else _data.writeInt(0);
                    boolean _status = this.remote.transact(5, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().stopProcess(token);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerSubordinates(ProcessToken[] tokens, ISubordinateProxy proxy) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    // The array goes before the binder, the order in which case 1 reads them.
                    _data.writeTypedArray(tokens, 0);
                    // A null callback is sent as a null binder, which the receiving side turns
                    // back into null.
                    _data.writeStrongBinder(proxy != null? proxy.asBinder():null);
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().registerSubordinates(tokens, proxy);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void suspendProcess(ProcessToken token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    if (token != null) {
                        _data.writeInt(1);
                        token.writeToParcel(_data, 0);
                    }else _data.writeInt(0);
                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();

                        return;
                    }
                    getDefaultImpl().suspendProcess(token);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this proxy to another call sends
                // the original binder, not a new one.
                return this.remote;
            }

            @Override
            public void resumeProcess(ProcessToken token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    if (token != null) {
                        _data.writeInt(1);
                        token.writeToParcel(_data, 0);
                    }else _data.writeInt(0);
                    boolean _status = this.remote.transact(6, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().resumeProcess(token);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getDescription() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    boolean _status = this.remote.transact(7, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // The string is read only after the exception header; a remote exception
                        // is thrown before any result is returned.
                        return _reply.readString();
                    }
                    return getDefaultImpl().getDescription();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLabel(String label) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.evmevik.goldeneye.lifecycle.supervisor.ISupervisorProxy");
                    // The label is written as a plain string; null is carried through and read
                    // back as null.
                    _data.writeString(label);
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().setLabel(label);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Stays null until a caller assigns Proxy.defaultImpl; while null, Proxy methods always
         * read the reply even when transact fails.
         */
        public static ISupervisorProxy getDefaultImpl(){
            return Proxy.defaultImpl;
        }
    }

    /**
     * Does nothing in every method, and returns null from getDescription and asBinder, so an
     * instance has no binder to pass across processes.
     */
    class Default implements ISupervisorProxy{
        @Override
        public void startProcess(ProcessToken token) throws RemoteException {

        }

        @Override
        public void stopProcess(ProcessToken token) throws RemoteException {
        }

        @Override
        public void registerSubordinates(ProcessToken[] tokens, ISubordinateProxy proxy) throws RemoteException {

        }

        @Override
        public void suspendProcess(ProcessToken token) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void resumeProcess(ProcessToken token) throws RemoteException {
        }

        @Override
        public String getDescription() throws RemoteException {
            return null;
        }

        @Override
        public void setLabel(String label) throws RemoteException {

        }
    }
}

/*
 * Defines a Binder interface with a single call, deliverData, that carries a Map across processes;
 * the file comment says it returns data from the main page to the webview. Stub is the receiving
 * side: it unpacks incoming parcels and calls the subclass's deliverData. Proxy is the sending
 * side: it packs the map and calls transact on the remote binder. Both sides must agree on the
 * descriptor string and the transaction code.
 */
package com.evmevik.game.engine.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * 主页向webview返回数据的aidl
 * */
public interface ICallbackFromMainToWebView extends IInterface {
    void deliverData(Map data) throws RemoteException;

    /**
     * The receiving process subclasses Stub; the constructor registers this object under the
     * descriptor so queryLocalInterface can find it later.
     */
    abstract class Stub extends Binder implements ICallbackFromMainToWebView {
        public Stub() {
            attachInterface(this, "com.evmevik.game.engine.web.ICallbackFromMainToWebView");
        }

        /**
         * A binder in the same process returns the Stub itself, so calls skip parceling; a binder
         * from another process is wrapped in a Proxy; a null binder yields null.
         */
        public static ICallbackFromMainToWebView asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface aidlObject = binder.queryLocalInterface("com.evmevik.game.engine.web.ICallbackFromMainToWebView");
            if (aidlObject != null && (aidlObject instanceof ICallbackFromMainToWebView)) return (ICallbackFromMainToWebView) aidlObject;
            return new Proxy(binder);
        }

        public static ICallbackFromMainToWebView getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                //返回接口描述符
                case INTERFACE_TRANSACTION:
                reply.writeString("com.evmevik.game.engine.web.ICallbackFromMainToWebView");
                return true;
                case TRANSACTION_deliverData:
                // enforceInterface throws SecurityException when the token Proxy wrote differs
                // from the descriptor, so the token must be read before the map.
                data.enforceInterface("com.evmevik.game.engine.web.ICallbackFromMainToWebView");
                // The Stub subclass's class loader is used to load any Parcelable values stored in
                // the map.
                java.util.Map map = data.readHashMap(this.getClass().getClassLoader());
                this.deliverData(map);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
        //代理角色，客户端拿到这个binder对象后转成ICallbackFromMainToWebView类型，实则为这个Proxy
        public static class Proxy implements ICallbackFromMainToWebView {
            public IBinder remote;
            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public void deliverData(Map data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.evmevik.game.engine.web.ICallbackFromMainToWebView");
                    _data.writeMap(data);
                    // Flags 0 make this a blocking call. If transact returns false and
                    // sDefaultImpl has been set, the call is handed to that local object instead.
                    if (!remote.transact(Stub.TRANSACTION_deliverData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().deliverData(data);
                        return;
                    }
                    // Rethrows on this side any exception recorded by the remote onTransact; a
                    // normal reply holds only the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public static ICallbackFromMainToWebView sDefaultImpl;
            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        static final int TRANSACTION_deliverData = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    /**
     * No-op implementation that can serve as sDefaultImpl; asBinder returns null because no binder
     * stands behind it.
     */
    class Default implements ICallbackFromMainToWebView {
        @Override
        public void deliverData(Map data) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

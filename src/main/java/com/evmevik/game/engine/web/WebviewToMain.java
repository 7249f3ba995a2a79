/*
 * Binder IPC interface in AIDL stub/proxy form with three calls: dispatch (code 1) sends a command
 * name, a parameter map and an optional callback binder and gets a boolean back; setData (code 2)
 * sends a map; getData (code 3) returns one. WebviewToMainProxy turns each call into a Parcel
 * carrying the descriptor token and transacts on the remote binder. WebviewToMainStub.onTransact
 * reads the same fields in the same order and calls the abstract methods that subclasses provide.
 * The callback crosses as a strong binder and is rebuilt through CallbackStub.asInterface, so the
 * receiving side can later call onCallback back across processes.
 */
package com.evmevik.game.engine.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface WebviewToMain extends IInterface {

    public abstract class WebviewToMainStub extends Binder implements WebviewToMain {

        public static class WebviewToMainProxy implements WebviewToMain {
            /**
             * Static fallback shared by all proxies; each proxy method uses it only when transact
             * returns false.
             */
            public static WebviewToMain defaultImpl;
            public IBinder remote;

            public WebviewToMainProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.evmevik.game.engine.web.WebviewToMain
            public boolean dispatch(String commandName, Map params, CallbackFromMainToWebView callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = true;
                try {
                    data.writeInterfaceToken("com.evmevik.game.engine.web.IWebviewToMain");
                    data.writeString(commandName);
                    data.writeMap(params);
                    // A null callback is sent as a null binder, which asInterface on the receiving
                    // side turns back into null.
                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // When the transaction is not handled and a fallback is set, the call is
                    // delegated and its result returned directly.
                    if (!this.remote.transact(1, data, reply, 0) && WebviewToMainStub.getDefaultImpl() != null) {
                        return WebviewToMainStub.getDefaultImpl().dispatch(commandName, params, callback);
                    }
                    // readException must come first because the stub writes the no-exception
                    // marker before the result int.
                    reply.readException();
                    // The stub writes 1 for true and 0 for false, so a reply of 0 gives false and
                    // any other int gives true.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.evmevik.game.engine.web.WebviewToMain
            public Map getData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.evmevik.game.engine.web.IWebviewToMain");
                    // With no fallback, an unhandled transaction falls through to reading the
                    // reply as if it succeeded.
                    if (!this.remote.transact(3, data, reply, 0)) {
                        if (WebviewToMainStub.getDefaultImpl() != null) {
                            return WebviewToMainStub.getDefaultImpl().getData();
                        }
                    }
                    reply.readException();
                    // Parcel.readHashMap builds a HashMap, so the insertion order of the sender's
                    // map is not kept.
                    return reply.readHashMap(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.evmevik.game.engine.web.WebviewToMain
            public void setData(Map map) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.evmevik.game.engine.web.IWebviewToMain");
                    data.writeMap(map);
                    // Same handled-or-fallback rule as onCallback: read the reply when handled or
                    // when no fallback exists, else delegate.
                    if (this.remote.transact(2, data, reply, 0) || WebviewToMainStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    WebviewToMainStub.getDefaultImpl().setData(map);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public WebviewToMainStub() {
            attachInterface(this, "com.evmevik.game.engine.web.IWebviewToMain");
        }

        public static WebviewToMain asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.evmevik.game.engine.web.IWebviewToMain");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof WebviewToMain)) {
                return new WebviewToMainProxy(iBinder);
            }
            return (WebviewToMain) queryLocalInterface;
        }

        public static WebviewToMain getDefaultImpl() {
            return WebviewToMainProxy.defaultImpl;
        }

        @Override // android.os.Binder, android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Transaction codes: 1 dispatch, 2 setData, 3 getData, and INTERFACE_TRANSACTION
            // answers with the descriptor; any other code goes to Binder's default handling.
            if (code != 1) {
                if (code == 2) {
                    parcel.enforceInterface("com.evmevik.game.engine.web.IWebviewToMain");
                    setData(parcel.readHashMap(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                } else if (code == 3) {
                    parcel.enforceInterface("com.evmevik.game.engine.web.IWebviewToMain");
                    // Reply order, no-exception marker then map, matches the proxy's readException
                    // followed by readHashMap.
                    Map data = getData();
                    reply.writeNoException();
                    reply.writeMap(data);
                    return true;
                } else if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, parcel, reply, flags);
                } else {
                    reply.writeString("com.evmevik.game.engine.web.IWebviewToMain");
                    return true;
                }
            } else {
                parcel.enforceInterface("com.evmevik.game.engine.web.IWebviewToMain");
                // Reads follow the proxy's write order of string, map, then binder; changing
                // either side alone breaks decoding.
                boolean dispatch = dispatch(parcel.readString(), parcel.readHashMap(getClass().getClassLoader()), CallbackFromMainToWebView.CallbackStub.asInterface(parcel.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(dispatch ? 1 : 0);
                return true;
            }
        }
    }

    boolean dispatch(String commandName, Map params, CallbackFromMainToWebView callback) throws RemoteException;

    Map getData() throws RemoteException;

    void setData(Map map) throws RemoteException;
}

/*
 * Binder IPC interface with one call, onCallback(Map), laid out in the standard AIDL stub/proxy
 * form. CallbackStub is the receiving side: subclasses implement onCallback and onTransact unpacks
 * incoming code-1 parcels into it. asInterface gives the stub itself when the binder lives in the
 * same process, and otherwise wraps it in a CallbackProxy that writes the descriptor token and map
 * into a Parcel and transacts. Both sides must agree on the descriptor string and transaction
 * code.
 */
package com.evmevik.game.engine.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface CallbackFromMainToWebView extends IInterface {

    public abstract class CallbackStub extends Binder implements CallbackFromMainToWebView {

        public static class CallbackProxy implements CallbackFromMainToWebView {
            /**
             * Static fallback shared by every proxy, used only when transact returns false.
             */
            public static CallbackFromMainToWebView defaultImpl;
            public IBinder remote;

            public CallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.evmevik.game.engine.web.CallbackFromMainToWebView
            public void onCallback(Map map) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.evmevik.game.engine.web.ICallbackFromMainToWebView");
                    data.writeMap(map);
                    // On a handled transaction, readException rethrows any exception the remote
                    // side wrote; with no fallback set, the empty reply is read the same way.
                    if (this.remote.transact(1, data, reply, 0) || CallbackStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    CallbackStub.getDefaultImpl().onCallback(map);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public CallbackStub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object directly.
            attachInterface(this, "com.evmevik.game.engine.web.ICallbackFromMainToWebView");
        }

        public static CallbackFromMainToWebView asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.evmevik.game.engine.web.ICallbackFromMainToWebView");
            // Anything other than a matching local object is treated as remote and proxied.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CallbackFromMainToWebView)) {
                return new CallbackProxy(iBinder);
            }
            return (CallbackFromMainToWebView) queryLocalInterface;
        }

        public static CallbackFromMainToWebView getDefaultImpl() {
            return CallbackProxy.defaultImpl;
        }

        @Override // android.os.Binder, android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Code 1 is onCallback; INTERFACE_TRANSACTION is the interface-descriptor query and is answered
            // with the descriptor.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, parcel, reply, flags);
                }
                reply.writeString("com.evmevik.game.engine.web.ICallbackFromMainToWebView");
                return true;
            }
            // The token written by the proxy must match here, otherwise enforceInterface throws.
            parcel.enforceInterface("com.evmevik.game.engine.web.ICallbackFromMainToWebView");
            onCallback(parcel.readHashMap(getClass().getClassLoader()));
            // Writing no-exception lets the proxy's readException return normally.
            reply.writeNoException();
            return true;
        }
    }

    void onCallback(Map map) throws RemoteException;
}

/*
 * Defines a Binder interface through which, per the file comment, the webview calls the main page:
 * postData sends a map, dispatchRequest sends a path and a map together with a callback, and
 * getData fetches a map back. The caller holds a Proxy that writes an interface token and the
 * arguments into a parcel and calls transact with a per-method code. The main side's Stub reads
 * them back in the same order in onTransact and calls its own implementation. dispatchRequest is
 * the two-way path, because the callback it carries lets the main side push data back later
 * through ICallbackFromMainToWebView.deliverData.
 */
package com.evmevik.game.engine.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * webview调用主页的aidl
 * */
public interface IWebviewToMain extends IInterface {
    void postData(Map data) throws RemoteException;
    boolean dispatchRequest(String path, Map data, ICallbackFromMainToWebView main) throws RemoteException;
    Map getData() throws RemoteException;

    abstract class Stub extends Binder implements IWebviewToMain {
        public Stub() {
            attachInterface(this, "com.evmevik.game.engine.web.IWebviewToMain");
        }

        /**
         * A binder in the same process returns the Stub itself, so calls run directly without
         * parceling; a binder from another process is wrapped in a Proxy; a null binder yields
         * null.
         */
        public static IWebviewToMain asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface aidlObject = binder.queryLocalInterface("com.evmevik.game.engine.web.IWebviewToMain");
            if ((aidlObject != null) && (aidlObject instanceof IWebviewToMain)) return (IWebviewToMain) aidlObject;
            return new Proxy(binder);
        }

        public static IWebviewToMain getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
        * 用于底层通信回调
        * 此方法的形参inputParcel就是Proxy的transact的_data参数
        * */
        @Override
        public boolean onTransact(int code, Parcel inputParcel, Parcel outputParcel, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    outputParcel.writeString("com.evmevik.game.engine.web.IWebviewToMain");
                    return true;
                case TRANSACTION_postData:
                    inputParcel.enforceInterface("com.evmevik.game.engine.web.IWebviewToMain");
                    java.util.Map postMap = inputParcel.readHashMap(this.getClass().getClassLoader());
                    this.postData(postMap);
                    outputParcel.writeNoException();
                    return true;
                case TRANSACTION_dispatchRequest:
                    inputParcel.enforceInterface("com.evmevik.game.engine.web.IWebviewToMain");
                    // Reads follow Proxy's write order exactly: token, path string, map, then
                    // callback binder. Reading them out of order would misparse the parcel.
                    String path = inputParcel.readString();
                    java.util.Map requestMap = inputParcel.readHashMap(this.getClass().getClassLoader());
                    ICallbackFromMainToWebView callback;
                    // The raw binder is wrapped through
                    // ICallbackFromMainToWebView.Stub.asInterface, giving the main side a Proxy it
                    // can call to reach the webview process. A null binder becomes a null
                    // callback.
                    callback = ICallbackFromMainToWebView.Stub.asInterface(inputParcel.readStrongBinder());
                    boolean _result = this.dispatchRequest(path, requestMap, callback);
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readInt. The boolean travels as an int, 1 for true and
                    // 0 for false.
                    outputParcel.writeNoException();
                    outputParcel.writeInt(((_result) ? 1 : 0));
                    return true;
                case TRANSACTION_getData:
                    inputParcel.enforceInterface("com.evmevik.game.engine.web.IWebviewToMain");
                    java.util.Map _result_ = this.getData();
                    outputParcel.writeNoException();
                    // The returned map is written after the marker to match Proxy.getData, which
                    // reads the exception first and then the map.
                    outputParcel.writeMap(_result_);
                    return true;
            }
            // Codes not handled above go to Binder.onTransact, which returns false for codes it
            // does not recognise. That false reaches the caller as the return value of transact.
            return super.onTransact(code, inputParcel, outputParcel, flags);
        }


        public static class Proxy implements IWebviewToMain {
            public IBinder remote;
            public Proxy(IBinder binder) {
                remote = binder;
            }
            @Override
            public void postData(Map data) throws RemoteException {
                Parcel _data = Parcel.obtain();//传参
                Parcel _reply = Parcel.obtain();//接收返回
                try {
                    _data.writeInterfaceToken("com.evmevik.game.engine.web.IWebviewToMain");
                    _data.writeMap(data);
                    // Flags 0 make the call block until the main side replies. When transact
                    // returns false and sDefaultImpl is set, the default object handles the call
                    // locally.
                    if (!remote.transact(Stub.TRANSACTION_postData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().postData(data);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean dispatchRequest(String path, Map data, ICallbackFromMainToWebView main) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.evmevik.game.engine.web.IWebviewToMain");
                    _data.writeString(path);
                    _data.writeMap(data);
                    // Only the callback's binder crosses the process boundary; a null main sends a
                    // null binder.
                    _data.writeStrongBinder(((main != null) ? main.asBinder() : null));
                    if (!remote.transact(Stub.TRANSACTION_dispatchRequest, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        // On the fallback path the default implementation's result is returned as
                        // is, and the reply parcel is not read.
                        return Stub.getDefaultImpl().dispatchRequest(path, data, main);
                    }
                    _reply.readException();
                    // Any nonzero int decodes to true, matching the 1 or 0 written by Stub.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map getData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.Map _result;
                try {
                    _data.writeInterfaceToken("com.evmevik.game.engine.web.IWebviewToMain");
                    if (!remote.transact(Stub.TRANSACTION_getData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getData();
                    }
                    _reply.readException();
                    // Parcelable values in the returned map are resolved with Proxy's own class
                    // loader.
                    _result = _reply.readHashMap(this.getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static IWebviewToMain sDefaultImpl;

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so dispatchRequest is 1,
         * postData 2 and getData 3. Proxy and Stub read the same constants, so both processes must
         * be built with the same values.
         */
        static final int TRANSACTION_postData = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_dispatchRequest = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getData = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    /**
     * No-op fallback: dispatchRequest reports false, getData returns null, and asBinder returns
     * null because no binder stands behind it.
     */
    class Default implements IWebviewToMain {
        @Override
        public void postData(Map data) throws RemoteException {

        }

        @Override
        public boolean dispatchRequest(String path, Map data, ICallbackFromMainToWebView main) throws RemoteException {
            return false;
        }

        @Override
        public Map getData() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

/*
 * Binder interface that lets a client start or stop recording for a waybill id, possibly across
 * processes. Stub is what the service extends: incoming transactions are matched by code, checked
 * against DESCRIPTOR and dispatched to the service's startRecord or stopRecord. Proxy runs on the
 * client side and writes the same token and arguments into a Parcel before calling transact.
 * asInterface returns the local Stub when caller and service share a process, and a Proxy
 * otherwise. When the remote side does not handle a transaction, Proxy falls back to the static
 * default implementation if one was set.
 */
package com.eldetix.locationrecord;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IRecordInterface extends android.os.IInterface {
    void startRecord(String waybillId) throws RemoteException;

    void stopRecord() throws RemoteException;

    /**
     * No-op implementation whose asBinder returns null; it suits setDefaultImpl as a fallback that
     * ignores calls.
     */
    class Default implements IRecordInterface {

        @Override
        public void startRecord(String waybillId) throws RemoteException {

        }

        @Override
        public void stopRecord() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    public static abstract class Stub extends Binder implements IRecordInterface {
        /**
         * Both sides must use the same token: Proxy writes it and Stub's enforceInterface checks
         * it, so a mismatch rejects the call.
         */
        private static final String DESCRIPTOR = "com.eldetix.locationrecord.IRecordInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IRecordInterface interface,
         * generating a proxy if needed.
         */
        public static IRecordInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls go straight to
            // the object without Parcel marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRecordInterface))) {
                return ((IRecordInterface) iin);
            }
            // A binder from another process is wrapped so each call becomes a transact.
            return new IRecordInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query, which does not go through the
                    // interface token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Arguments are read in the order Proxy wrote them; here there is one string
                    // after the token.
                    _arg0 = data.readString();
                    this.startRecord(_arg0);
                    // Writes a "no exception" marker that the client's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopRecord();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; Stub and Proxy must agree on them, so
         * reordering breaks existing callers.
         */
        static final int TRANSACTION_startRecord = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_stopRecord = (IBinder.FIRST_CALL_TRANSACTION + 1);

        private static class Proxy implements IRecordInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startRecord(java.lang.String waybillId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(waybillId);
                    // Flag 0 makes a two-way call that waits for the reply Parcel.
                    boolean _status = mRemote.transact(TRANSACTION_startRecord, _data, _reply, 0);
                    // A false status means the remote did not handle the code; the default
                    // implementation then runs locally if one is set.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startRecord(waybillId);
                        return;
                    }
                    // Rethrows on this side any exception the remote recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopRecord() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_stopRecord, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().stopRecord();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so the fallback is shared by every Proxy in the process.
             */
            public static IRecordInterface sDefaultImpl;
        }

        /**
         * Returns true only when this call stored the implementation; later calls or null return
         * false.
         */
        public static boolean setDefaultImpl(IRecordInterface impl) {
            // Only the first non-null implementation is kept.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRecordInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}

/*
 * Carries download task events between processes. A caller holds a Proxy, and each of its methods
 * packs its arguments and transacts a fixed code; onTransact of an IDownloadCallbackStub subclass
 * unpacks them and calls the same method on itself. Both sides must agree on the code order and on
 * the layout: interface token, a 1 or 0 marker, the task info if the marker is 1, and for codes 9
 * to 11 a Serializable error.
 */
package com.bytedance.bdtracker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder form of IDownloadListener: codes 1 to 11 in the order below. The task info goes as a
 * nullable Parcelable (marker int first), the error as a Serializable.
 */
public interface IDownloadCallback extends IInterface {
    void onPrepare(DownloadTaskInfo info) throws RemoteException;

    void onStart(DownloadTaskInfo info) throws RemoteException;

    void onPause(DownloadTaskInfo info) throws RemoteException;

    void onSuccess(DownloadTaskInfo info) throws RemoteException;

    void onCanceled(DownloadTaskInfo info) throws RemoteException;

    void onFirstStart(DownloadTaskInfo info) throws RemoteException;

    void onFirstSuccess(DownloadTaskInfo info) throws RemoteException;

    void onIntercept(DownloadTaskInfo info) throws RemoteException;

    void onProgressUpdate(DownloadTaskInfo info, BaseException error) throws RemoteException;

    void onRetry(DownloadTaskInfo info, BaseException error) throws RemoteException;

    void onRetryDelay(DownloadTaskInfo info, BaseException error) throws RemoteException;

    abstract class IDownloadCallbackStub extends Binder implements IDownloadCallback {
        private static final String DESCRIPTOR = "com.bytedance.bdtracker.IDownloadCallback";

        public IDownloadCallbackStub() {
            // Registering this object under DESCRIPTOR lets asInterface in the same process get it
            // back directly, with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A local stub is returned as is; any other binder, such as one from another process,
            // is wrapped in a Proxy.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IDownloadCallback) {
                return (IDownloadCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's INTERFACE_TRANSACTION query is answered with the descriptor, ahead
            // of the range check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 11 go to Binder's own handling, so the default branch of the
            // switch is reached only by code 11.
            if (code < 1 || code > 11) {
                return super.onTransact(code, data, reply, flags);
            }
            // Fails the call if the token written by Proxy.call does not match DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // The reading order must match Proxy.call: the marker first, then the info only when
            // the marker is nonzero, then the error.
            DownloadTaskInfo info = data.readInt() != 0 ? DownloadTaskInfo.CREATOR.createFromParcel(data) : null;
            // Only codes 9, 10 and 11 carry an error. For example, code 10 reads the marker, then
            // the info, then the Serializable, and calls onRetry(info, error).
            BaseException error = code > 8 ? (BaseException) data.readSerializable() : null;
            switch (code) {
                case 1: onPrepare(info); break;
                case 2: onStart(info); break;
                case 3: onPause(info); break;
                case 4: onSuccess(info); break;
                case 5: onCanceled(info); break;
                case 6: onFirstStart(info); break;
                case 7: onFirstSuccess(info); break;
                case 8: onIntercept(info); break;
                case 9: onProgressUpdate(info, error); break;
                case 10: onRetry(info, error); break;
                default: onRetryDelay(info, error); break;
            }
            // The reply holds only the no-exception marker, which Proxy.call checks with
            // readException.
            reply.writeNoException();
            return true;
        }

        static class Proxy implements IDownloadCallback {
            public final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Packs one call and waits for the reply, since flags 0 makes the transaction two-way.
             */
            public void call(int code, DownloadTaskInfo info, BaseException error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The error is written only for codes above 8, matching the stub; for codes 1
                    // to 8 nothing follows the info.
                    if (code > 8) {
                        data.writeSerializable(error);
                    }
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows here any exception that the stub side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, so a failing transact still
                    // releases them.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPrepare(DownloadTaskInfo info) throws RemoteException {
                call(1, info, null);
            }

            @Override
            public void onStart(DownloadTaskInfo info) throws RemoteException {
                call(2, info, null);
            }

            @Override
            public void onPause(DownloadTaskInfo info) throws RemoteException {
                call(3, info, null);
            }

            @Override
            public void onSuccess(DownloadTaskInfo info) throws RemoteException {
                call(4, info, null);
            }

            @Override
            public void onCanceled(DownloadTaskInfo info) throws RemoteException {
                call(5, info, null);
            }

            @Override
            public void onFirstStart(DownloadTaskInfo info) throws RemoteException {
                call(6, info, null);
            }

            @Override
            public void onFirstSuccess(DownloadTaskInfo info) throws RemoteException {
                call(7, info, null);
            }

            @Override
            public void onIntercept(DownloadTaskInfo info) throws RemoteException {
                call(8, info, null);
            }

            /**
             * Codes 9 to 11 are the only calls whose error travels; the first eight pass null,
             * which call never writes.
             */
            @Override
            public void onProgressUpdate(DownloadTaskInfo info, BaseException error) throws RemoteException {
                call(9, info, error);
            }

            @Override
            public void onRetry(DownloadTaskInfo info, BaseException error) throws RemoteException {
                call(10, info, error);
            }

            @Override
            public void onRetryDelay(DownloadTaskInfo info, BaseException error) throws RemoteException {
                call(11, info, error);
            }
        }
    }
}

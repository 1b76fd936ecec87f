/*
 * Binder IPC contract for one download task, with one int-returning status query and getters that
 * hand out other binder-backed interfaces or a parcelable task snapshot. IDownloadAidlTaskStub is
 * the server side: a subclass supplies the methods, and onTransact turns each incoming transaction
 * code (1 to 14) into one call, writing the result into the reply parcel. The Proxy is the client
 * side: each method writes the interface token and its int arguments, sends the matching code
 * through the remote binder synchronously, then reads the reply. asInterface picks between the
 * two, so callers in the same process use the stub object directly and others go through the
 * Proxy. The code numbers and the order of values in each parcel must stay identical in onTransact
 * and Proxy, or the two sides read each other's data wrongly.
 */
package com.bytedance.bdtracker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadAidlTask extends IInterface {
    /**
     * Sent as transaction code 3, with the int argument in the request parcel and the int result
     * in the reply.
     */
    int getTaskStatus(int i) throws RemoteException;

    /**
     * Code 4: both ints travel in the request, i first and then i2, and the reply carries a binder
     * or null.
     */
    IDownloadCallback getTaskAt(int i, int i2) throws RemoteException;

    /**
     * Code 1: the only call whose result is a parcelable value and not a binder interface.
     */
    DownloadTaskInfo getTaskInfo() throws RemoteException;

    IDownloadQueue getDownloadQueue() throws RemoteException;

    IDownloadCallback getSubTask(int i) throws RemoteException;

    IDownloadConfig getConfig() throws RemoteException;

    INotifier getNotifier() throws RemoteException;

    IEventHandler getEventHandler() throws RemoteException;

    IErrorHandler getErrorHandler() throws RemoteException;

    IRetryPolicy getRetryPolicy() throws RemoteException;

    IDataStore getDataStore() throws RemoteException;

    IMonitor getMonitor() throws RemoteException;

    IInstaller getInstaller() throws RemoteException;

    IFileManager getFileManager() throws RemoteException;

    /**
     * Server-side base: extend it, implement the getters, and hand asBinder() to the other
     * process.
     */
    abstract class IDownloadAidlTaskStub extends Binder implements IDownloadAidlTask {
        /**
         * Interface token that callers write first and onTransact checks; both sides must use the
         * same string.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.model.DownloadAidlTask";

        public IDownloadAidlTaskStub() {
            // Registering this object under the token lets queryLocalInterface in the same process
            // return it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process gives its own object, so calls
         * skip marshalling. Any other binder gets wrapped in a new Proxy.
         */
        public static IDownloadAidlTask asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);

            if (iInterface != null && iInterface instanceof IDownloadAidlTask) {
                return (IDownloadAidlTask) iInterface;
            }

            return new Proxy(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every numbered case follows the same order: check the token, read the arguments, call
         * the method, write the no-exception header, then write the result. Proxy reads the reply
         * in that same order.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // A descriptor query is answered without any token check, because the caller is
                // asking which interface this is.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // enforceInterface throws SecurityException when the request's token differs
                    // from DESCRIPTOR, so a mismatched caller never reaches getTaskInfo.
                    data.enforceInterface(DESCRIPTOR);

                    DownloadTaskInfo taskInfoData = getTaskInfo();
                    // The header must come before the payload, because Proxy calls readException
                    // before reading any result.
                    reply.writeNoException();
                    if (taskInfoData != null) {
                        // Presence flag: 1 means a DownloadTaskInfo follows, 0 means null. Proxy
                        // reads this int first and only unparcels when it is non-zero.
                        reply.writeInt(1);
                        // A flags value of 1 marks this as a return-value write in the Parcelable
                        // contract.
                        taskInfoData.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    IDownloadQueue queueData = getDownloadQueue();
                    reply.writeNoException();
                    // Interface results go as strong binders. Null is written as a null binder,
                    // which the client's asInterface turns back into null.
                    reply.writeStrongBinder(queueData != null ? queueData.asBinder() : null);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // The single int argument is read here in the same position that
                    // Proxy.getTaskStatus writes it.
                    int taskStatusData = getTaskStatus(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(taskStatusData);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt becomes i and
                    // the second becomes i2, matching the order Proxy writes them.
                    IDownloadCallback taskAtData = getTaskAt(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(taskAtData != null ? taskAtData.asBinder() : null);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    IDownloadCallback subTaskData = getSubTask(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(subTaskData != null ? subTaskData.asBinder() : null);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    IDownloadConfig configData = getConfig();
                    reply.writeNoException();
                    reply.writeStrongBinder(configData != null ? configData.asBinder() : null);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    INotifier notifierData = getNotifier();
                    reply.writeNoException();
                    reply.writeStrongBinder(notifierData != null ? notifierData.asBinder() : null);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    IEventHandler eventHandlerData = getEventHandler();
                    reply.writeNoException();
                    reply.writeStrongBinder(eventHandlerData != null ? eventHandlerData.asBinder() : null);
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    IErrorHandler errorHandlerData = getErrorHandler();
                    reply.writeNoException();
                    reply.writeStrongBinder(errorHandlerData != null ? errorHandlerData.asBinder() : null);
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    IRetryPolicy retryPolicyData = getRetryPolicy();
                    reply.writeNoException();
                    reply.writeStrongBinder(retryPolicyData != null ? retryPolicyData.asBinder() : null);
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    IDataStore dataStoreData = getDataStore();
                    reply.writeNoException();
                    reply.writeStrongBinder(dataStoreData != null ? dataStoreData.asBinder() : null);
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    IMonitor monitorData = getMonitor();
                    reply.writeNoException();
                    reply.writeStrongBinder(monitorData != null ? monitorData.asBinder() : null);
                    return true;
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    IInstaller installerData = getInstaller();
                    reply.writeNoException();
                    reply.writeStrongBinder(installerData != null ? installerData.asBinder() : null);
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    IFileManager fileManagerData = getFileManager();
                    reply.writeNoException();
                    reply.writeStrongBinder(fileManagerData != null ? fileManagerData.asBinder() : null);
                    return true;
                default:
                    // Codes outside 1 to 14 and the descriptor query go to Binder's default
                    // handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side view of a remote task. Every call blocks on a binder transaction and can
         * throw RemoteException.
         */
        private static class Proxy implements IDownloadAidlTask{

            /**
             * Binder of the other process. All transactions go through it, and asBinder returns it
             * unchanged.
             */
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public DownloadTaskInfo getTaskInfo() throws RemoteException {
                DownloadTaskInfo ret;

                // Both parcels come from the system pool and go back in the finally block,
                // including when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Flags 0 make this a two-way call: transact returns only after the server has
                    // filled the reply.
                    mRemote.transact(1, data, reply, 0);
                    // Rethrows here any exception the server side wrote into the reply in place of
                    // the no-exception header.
                    reply.readException();

                    // Reads the presence flag that onTransact wrote: 0 gives null, any other value
                    // unparcels a DownloadTaskInfo from the rest of the reply.
                    if (0 != reply.readInt())
                        ret = DownloadTaskInfo.CREATOR.createFromParcel(reply);
                    else
                        ret = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return ret;
            }

            @Override
            public IBinder asBinder() {
                // Returning the remote binder lets this proxy be passed on to another process as
                // the same object.
                return mRemote;
            }

            @Override
            public IDownloadQueue getDownloadQueue() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    // The returned binder is wrapped again through the queue's own asInterface, so
                    // a null binder yields null and a same-process binder yields the local object.
                    return IDownloadQueue.IDownloadQueueStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IDownloadConfig getConfig() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(6, data, reply, 0);
                    reply.readException();
                    return IDownloadConfig.IDownloadConfigStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public INotifier getNotifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(7, data, reply, 0);
                    reply.readException();
                    return INotifier.INotifierStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IEventHandler getEventHandler() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(8, data, reply, 0);
                    reply.readException();
                    return IEventHandler.IEventHandlerStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IErrorHandler getErrorHandler() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(9, data, reply, 0);
                    reply.readException();
                    return IErrorHandler.IErrorHandlerStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IRetryPolicy getRetryPolicy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(10, data, reply, 0);
                    reply.readException();
                    return IRetryPolicy.IRetryPolicyStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IDataStore getDataStore() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(11, data, reply, 0);
                    reply.readException();
                    return IDataStore.IDataStoreStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IMonitor getMonitor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(12, data, reply, 0);
                    reply.readException();
                    return IMonitor.IMonitorStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IInstaller getInstaller() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(13, data, reply, 0);
                    reply.readException();
                    return IInstaller.IInstallerStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IFileManager getFileManager() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(14, data, reply, 0);
                    reply.readException();
                    return IFileManager.IFileManagerStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IDownloadCallback getSubTask(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Arguments go after the token, because the stub checks the token first and
                    // then reads the int.
                    data.writeInt(i);
                    mRemote.transact(5, data, reply, 0);
                    reply.readException();
                    return IDownloadCallback.IDownloadCallbackStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getTaskStatus(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    // The status is the only value after the header, written by case 3 in
                    // onTransact.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IDownloadCallback getTaskAt(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The write order i then i2 is part of the protocol with case 4 and must not
                    // be swapped.
                    data.writeInt(i);
                    data.writeInt(i2);
                    mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    return IDownloadCallback.IDownloadCallbackStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

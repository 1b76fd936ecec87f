/*
 * Turns a binder into an IDataStore. asInterface gives null for a null binder, and gives the local
 * object when one is registered in this process under the descriptor. Otherwise it gives a bare
 * IDataStore that only hands back the binder.
 */
package com.bytedance.bdtracker;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A part of a download task handed out over binder by IDownloadAidlTask.
 */
public interface IDataStore extends IInterface {
    abstract class IDataStoreStub {
        private static final String DESCRIPTOR = "com.bytedance.bdtracker.IDataStore";

        public static IDataStore asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IDataStore) {
                return (IDataStore) iInterface;
            }
            // The wrapper has no calls beyond asBinder, so a holder can only pass the binder on.
            return new IDataStore() {
                @Override
                public IBinder asBinder() {
                    return iBinder;
                }
            };
        }
    }
}

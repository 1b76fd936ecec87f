/*
 * Turns a binder into an IDownloadQueue. A null binder gives null, and a local object registered
 * under the descriptor is returned directly. Any other binder is wrapped in an IDownloadQueue
 * whose only behaviour is returning that binder.
 */
package com.bytedance.bdtracker;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A part of a download task handed out over binder by IDownloadAidlTask.
 */
public interface IDownloadQueue extends IInterface {
    abstract class IDownloadQueueStub {
        private static final String DESCRIPTOR = "com.bytedance.bdtracker.IDownloadQueue";

        public static IDownloadQueue asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IDownloadQueue) {
                return (IDownloadQueue) iInterface;
            }
            // The anonymous wrapper declares no calls, so a holder can only pass its binder on.
            return new IDownloadQueue() {
                @Override
                public IBinder asBinder() {
                    return iBinder;
                }
            };
        }
    }
}

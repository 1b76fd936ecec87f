/*
 * Turns a binder into an INotifier. A null binder gives null, and a local object registered under
 * the descriptor is returned directly. Any other binder is wrapped in an INotifier whose only
 * behaviour is returning that binder.
 */
package com.bytedance.bdtracker;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A part of a download task handed out over binder by IDownloadAidlTask.
 */
public interface INotifier extends IInterface {
    abstract class INotifierStub {
        private static final String DESCRIPTOR = "com.bytedance.bdtracker.INotifier";

        public static INotifier asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof INotifier) {
                return (INotifier) iInterface;
            }
            // The anonymous wrapper declares no calls, so a holder can only pass its binder on.
            return new INotifier() {
                @Override
                public IBinder asBinder() {
                    return iBinder;
                }
            };
        }
    }
}

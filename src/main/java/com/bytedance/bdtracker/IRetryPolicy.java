/*
 * Turns a binder into an IRetryPolicy. A null binder gives null, and a local object registered
 * under the descriptor is returned directly. Any other binder is wrapped in an IRetryPolicy whose
 * only behaviour is returning that binder.
 */
package com.bytedance.bdtracker;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A part of a download task handed out over binder by IDownloadAidlTask.
 */
public interface IRetryPolicy extends IInterface {
    abstract class IRetryPolicyStub {
        private static final String DESCRIPTOR = "com.bytedance.bdtracker.IRetryPolicy";

        public static IRetryPolicy asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IRetryPolicy) {
                return (IRetryPolicy) iInterface;
            }
            // The anonymous wrapper declares no calls, so a holder can only pass its binder on.
            return new IRetryPolicy() {
                @Override
                public IBinder asBinder() {
                    return iBinder;
                }
            };
        }
    }
}

/*
 * Turns a binder into an IInstaller. A null binder gives null, and a local object registered under
 * the descriptor is returned directly. Any other binder is wrapped in an IInstaller whose only
 * behaviour is returning that binder.
 */
package com.bytedance.bdtracker;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A part of a download task handed out over binder by IDownloadAidlTask.
 */
public interface IInstaller extends IInterface {
    abstract class IInstallerStub {
        private static final String DESCRIPTOR = "com.bytedance.bdtracker.IInstaller";

        public static IInstaller asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IInstaller) {
                return (IInstaller) iInterface;
            }
            // The anonymous wrapper declares no calls, so a holder can only pass its binder on.
            return new IInstaller() {
                @Override
                public IBinder asBinder() {
                    return iBinder;
                }
            };
        }
    }
}

package com.bytedance.bdtracker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A part of a download task handed out over binder by IDownloadAidlTask.
 */
public interface INotifier extends IInterface {
    abstract class INotifierStub extends Binder implements INotifier {
        private static final String DESCRIPTOR = "com.bytedance.bdtracker.INotifier";

        public INotifierStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INotifier asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof INotifier) {
                return (INotifier) iInterface;
            }
            return new INotifier() {
                @Override
                public IBinder asBinder() {
                    return iBinder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Tests the download plumbing in four scenarios. A BaseDownloadListener turns download events into
 * shown notification items kept in DownloadTaskManager. The IDownloadAidlTask and
 * IDownloadCallback stubs carry task info and callbacks through binders that are not local.
 * JsonFileWriter and FileSaveTask write files and report success and failure, and
 * DownloadListenerProxy moves a finish event onto the main looper. Each test builds its
 * collaborators inline with anonymous subclasses, records what they receive in a list, and
 * compares that list with the expected sequence.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import android.util.Log;

import java.io.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloadPiecesTest {

    @Test
    public void downloadEventsBecomeNotificationItems() {
        List<String> shown = new ArrayList<>();
        BaseDownloadListener listener = new BaseDownloadListener() {
            public DownloadTaskItem createTask() {
                // show turns each call into one string of status, byte counts and install-check
                // flag, so the whole event sequence can be compared at once.
                return new DownloadTaskItem(7) {
                    public void show(int status, BaseException error, boolean isCheckInstall) {
                        shown.add(status + " " + curBytes + "/" + totalBytes + " " + isCheckInstall);
                    }
                };
            }
        };
        // The arguments are id, status, current bytes, total bytes and notification flag, as the
        // getters in the binder test confirm; task 7 starts at 0 of 5000 bytes with notifications
        // on.
        DownloadTaskInfo info = new DownloadTaskInfo(7, 1, 0, 5000, true);
        listener.onPrepare(info);
        // Although info.status becomes 4, the expected progress entry still shows status 1, so the
        // shown status does not come from this field.
        info.status = 4;
        info.curBytes = 4900;
        listener.onProgress(info);
        // Success is expected to show -3 with current bytes raised to the total (5000/5000), even
        // though info.curBytes is still 4900.
        listener.onSuccess(info);
        assertEquals(Arrays.asList("1 0/5000 true", "1 4900/5000 false", "-3 5000/5000 false"), shown);
        assertEquals(-3, DownloadTaskManager.getInstance().getTask(7).status);
        // Task 8 has the notification flag off, so no task is kept for it and shown gains no
        // entry; its size stays at 3.
        listener.onPrepare(new DownloadTaskInfo(8, 1, 0, 10, false));
        assertNull(DownloadTaskManager.getInstance().getTask(8));
        assertEquals(3, shown.size());
    }

    @Test
    public void binderTaskAndCallbackRoundTrip() throws Exception {
        List<String> events = new ArrayList<>();
        // Every callback goes through on, which records the event name, id, current bytes and, for
        // error events, the message of the exception's cause, e.g. "retry 3 10 net".
        IDownloadCallback.IDownloadCallbackStub callback = new IDownloadCallback.IDownloadCallbackStub() {
            void on(String name, DownloadTaskInfo i, BaseException e) {
                events.add(name + " " + i.getId() + " " + i.getCurBytes() + (e == null ? "" : " " + e.getCause().getMessage()));
            }
            public void onPrepare(DownloadTaskInfo i) { on("prepare", i, null); }
            public void onStart(DownloadTaskInfo i) { on("start", i, null); }
            public void onPause(DownloadTaskInfo i) { on("pause", i, null); }
            public void onSuccess(DownloadTaskInfo i) { on("success", i, null); }
            public void onCanceled(DownloadTaskInfo i) { on("canceled", i, null); }
            public void onFirstStart(DownloadTaskInfo i) { on("firstStart", i, null); }
            public void onFirstSuccess(DownloadTaskInfo i) { on("firstSuccess", i, null); }
            public void onIntercept(DownloadTaskInfo i) { on("intercept", i, null); }
            public void onProgressUpdate(DownloadTaskInfo i, BaseException e) { on("progress", i, e); }
            public void onRetry(DownloadTaskInfo i, BaseException e) { on("retry", i, e); }
            public void onRetryDelay(DownloadTaskInfo i, BaseException e) { on("retryDelay", i, e); }
        };
        DownloadTaskInfo info = new DownloadTaskInfo(3, 4, 10, 20, true);
        IDownloadAidlTask.IDownloadAidlTaskStub task = new IDownloadAidlTask.IDownloadAidlTaskStub() {
            public int getTaskStatus(int i) { return i * 10; }
            // The callback is returned only for the pair (1, 2), so the remote call below checks
            // both int arguments and that a binder object comes back intact.
            public IDownloadCallback getTaskAt(int i, int i2) { return i == 1 && i2 == 2 ? callback : null; }
            public DownloadTaskInfo getTaskInfo() { return info; }
            public IDownloadQueue getDownloadQueue() { return null; }
            public IDownloadCallback getSubTask(int i) { return null; }
            public IDownloadConfig getConfig() { return null; }
            public INotifier getNotifier() { return null; }
            public IEventHandler getEventHandler() { return null; }
            public IErrorHandler getErrorHandler() { return null; }
            public IRetryPolicy getRetryPolicy() { return null; }
            public IDataStore getDataStore() { return null; }
            public IMonitor getMonitor() { return null; }
            public IInstaller getInstaller() { return null; }
            public IFileManager getFileManager() { return null; }
        };
        // On a local stub asInterface hands back the stub itself and nothing is parcelled, which
        // is why the calls below go through remote.
        assertSame(task, IDownloadAidlTask.IDownloadAidlTaskStub.asInterface(task));
        // through binders that are not local, so every call is parcelled
        IDownloadAidlTask remoteTask = IDownloadAidlTask.IDownloadAidlTaskStub.asInterface(remote(task));
        // The info is rebuilt from the reply parcel, so it is a new object whose five fields all
        // match.
        DownloadTaskInfo copy = remoteTask.getTaskInfo();
        assertTrue(copy != info && copy.getId() == 3 && copy.getStatus() == 4 && copy.getCurBytes() == 10
                && copy.getTotalBytes() == 20 && copy.isShowNotification());
        // The far side returns 5 * 10 = 50, showing that both the argument and the result crossed
        // the parcel.
        assertEquals(50, remoteTask.getTaskStatus(5));
        // Within one process the binder read back is the original object, so asInterface returns
        // callback itself.
        assertSame(callback, remoteTask.getTaskAt(1, 2));
        // A null interface is written and read back as null.
        assertNull(remoteTask.getConfig());

        // Wrapping the callback through remote makes each listener event a parcelled transaction.
        IDownloadListener listener = new TaskListenerWrapper(IDownloadCallback.IDownloadCallbackStub.asInterface(remote(callback)));
        listener.onPrepare(info);
        // The IOException is the cause inside the BaseException, and its message "net" is what on
        // records.
        listener.onRetry(info, new BaseException(new IOException("net")));
        // a dead peer loses the event without an exception
        new TaskListenerWrapper(IDownloadCallback.IDownloadCallbackStub.asInterface(new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new DeadObjectException();
            }
        })).onSuccess(info);
        // Only two events arrive, because the success sent to the dead binder is dropped.
        assertEquals(Arrays.asList("prepare 3 10", "retry 3 10 net"), events);
    }

    /**
     * The new Binder has no local interface attached, so asInterface builds a proxy for it, and
     * onTransact passes each transaction on to target.
     */
    static Binder remote(Binder target) {
        return new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding with transact runs the target's own dispatch on the same data and
                // reply parcels.
                return target.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void filesAreSavedAndReported() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // save runs on the writer's executor, so the file and the registry are checked only after
        // that executor has terminated.
        JsonFileWriter writer = new JsonFileWriter(new JsonFileWriter.Config(dir + "/json/conf.json"));
        writer.save(new JSONObject().put("a", 1), "conf");
        // This path lies beneath conf.json, which the first writer creates as a file, so this save
        // cannot create its directory.
        JsonFileWriter blocked = new JsonFileWriter(new JsonFileWriter.Config(dir + "/json/conf.json/x"));
        // The loop drains writer's executor before the blocked save is queued, which guarantees
        // conf.json already exists as a file when the blocked writer tries to use it as a
        // directory.
        for (JsonFileWriter w : Arrays.asList(writer, blocked)) {
            if (w == blocked) {
                blocked.save(new JSONObject(), "blocked");
            }
            w.executor.shutdown();
            assertTrue(w.executor.awaitTermination(10, TimeUnit.SECONDS));
        }
        assertEquals("{\"a\":1}", FileUtil.readString(dir + "/json/conf.json"));
        // Only the name of the successful save appears in SavedFileRegistry.names.
        assertTrue(SavedFileRegistry.names.contains("conf") && !SavedFileRegistry.names.contains("blocked"));

        List<Object> results = new ArrayList<>();
        FileSaveTask.Listener listener = new FileSaveTask.Listener() {
            public void onSaved(File file) { results.add(file.getName()); }
            public void onSaveFailed(BaseException error) { results.add(error); }
        };
        File source = new File(dir, "download.tmp");
        FileUtil.writeString("apk", source.getPath());
        // The target name resolves in the source file's directory, which is why the content is
        // read back from dir/app.apk.
        new FileSaveTask(source, "app.apk", listener).save();
        assertEquals("apk", FileUtil.readString(dir + "/app.apk"));
        FileSaveTask missing = new FileSaveTask(new File(dir, "none.tmp"), "b.apk", listener);
        // A missing source fails both through save() and through save with the adapter, giving the
        // two BaseException entries after the success name.
        missing.save();
        missing.save(new DownloadListenerAdapter(missing));
        assertEquals("app.apk", results.get(0));
        assertTrue(results.get(1) instanceof BaseException && results.get(2) instanceof BaseException);
        // The task's log tag is expected to hold a warning and then an error, in that order.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(FileSaveTask.getTag());
        assertTrue(logs.get(0).type == Log.WARN && logs.get(1).type == Log.ERROR);
    }

    @Test
    public void finishedDownloadReachesItsListenerOnTheMainThread() throws Exception {
        List<String> finished = new ArrayList<>();
        // The listener records whether it runs on the main looper.
        DownloadListenerProxy proxy = new DownloadListenerProxy((id, url, name) ->
                finished.add(id + " " + url + " " + name + " " + (Looper.myLooper() == Looper.getMainLooper())));
        // onDownloadFinished is called on a worker thread, so the proxy has to hand the event over
        // to the main looper.
        Thread worker = new Thread(() -> proxy.onDownloadFinished(5, "http://127.0.0.1/a.apk", "a.apk"));
        worker.start();
        worker.join();
        // Once join returns the worker has finished, so an empty list means delivery was queued
        // rather than made inline.
        assertTrue(finished.isEmpty());
        // Running the queued main-looper work delivers the event there, so the recorded flag is
        // true.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("5 http://127.0.0.1/a.apk a.apk true"), finished);
    }
}

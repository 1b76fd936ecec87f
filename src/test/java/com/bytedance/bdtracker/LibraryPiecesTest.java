package com.bytedance.bdtracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.Functions;
import org.junit.Test;

/** Plain-JVM pieces: Rx container and operators, the queue, the pooled stream, small hosts. */
public class LibraryPiecesTest {

    @Test
    public void compositeDisposableDisposesTogetherAndCollectsFailures() {
        CompositeDisposable disposables = new CompositeDisposable();
        Disposable a = Observable.interval(1, TimeUnit.SECONDS).subscribe();
        Disposable b = Observable.interval(1, TimeUnit.SECONDS).subscribe();
        assertTrue(disposables.add(a) && disposables.add(b));
        disposables.clear();
        assertTrue(a.isDisposed() && b.isDisposed());
        Disposable c = Observable.interval(1, TimeUnit.SECONDS).subscribe();
        assertTrue(disposables.add(c));
        disposables.dispose();
        assertTrue(c.isDisposed() && disposables.isDisposed());
        Disposable late = Disposables.empty();
        assertFalse(disposables.add(late));
        assertTrue(late.isDisposed());

        // one failing item does not stop the others; two failures come back together
        CompositeDisposable failing = new CompositeDisposable();
        Disposable ok = Disposables.empty();
        failing.add(Disposables.fromAction(() -> { throw new IOException("x"); }));
        failing.add(ok);
        failing.add(Disposables.fromAction(() -> { throw new IOException("y"); }));
        try {
            failing.dispose();
            fail();
        } catch (CompositeException e) {
            assertEquals(2, e.getExceptions().size());
        }
        assertTrue(ok.isDisposed());
    }

    @Test
    public void concurrentQueueKeepsEachProducersOrder() throws Exception {
        ConcurrentQueue<int[]> queue = new ConcurrentQueue<>();
        assertNull(queue.poll());
        List<Thread> producers = new ArrayList<>();
        for (int p = 0; p < 4; p++) {
            final int producer = p;
            producers.add(new Thread(() -> {
                for (int i = 0; i < 1000; i++) {
                    queue.offer(new int[]{producer, i});
                }
            }));
        }
        producers.forEach(Thread::start);
        int[] next = new int[4];
        int received = 0;
        long deadline = System.currentTimeMillis() + 10000;
        while (received < 4000 && System.currentTimeMillis() < deadline) {
            int[] v = queue.poll();
            if (v != null) {
                assertEquals(next[v[0]]++, v[1]);
                received++;
            }
        }
        assertEquals(4000, received);
        assertTrue(queue.isEmpty());
        try {
            queue.offer(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void bufferedFlowableChoicesCarryTheirSettings() {
        BufferedFlowable<String> source = new BufferedFlowable<String>() {};
        BufferOperator<String> buffer = (BufferOperator<String>) source.bufferOnBackpressure();
        assertEquals(128, buffer.bufferSize);
        assertTrue(buffer.delayError);
        assertFalse(buffer.unbounded);
        assertSame(source, buffer.source);
        assertSame(Functions.EMPTY_ACTION, buffer.scheduler);
        BufferOperator<String> sized = (BufferOperator<String>) source.bufferOnBackpressure(16, true, false);
        assertTrue(sized.bufferSize == 16 && sized.unbounded && !sized.delayError);
        assertSame(source, ((DropOperator<String>) source.dropOnBackpressure()).source);
        assertSame(source, ((LatestOperator<String>) source.latestOnBackpressure()).source);
        try {
            source.bufferOnBackpressure(0, false, true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void pooledStreamKeepsBytesAcrossGrowthAndReturnsItsBuffer() throws IOException {
        BytePool pool = new BytePool(8192);
        PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(pool, 0);
        byte[] expected = new byte[1000];
        for (int i = 0; i < 1000; i++) {
            expected[i] = (byte) i;
        }
        out.write(expected, 0, 200);
        for (int i = 200; i < 1000; i++) {
            out.write(expected[i]);
        }
        assertArrayEquals(expected, out.toByteArray());
        out.close();
        // growth gave back the 256- and 514-byte arrays, close the 1030-byte one
        assertEquals(1030, pool.obtain(1000).length);
        assertEquals(514, pool.obtain(260).length);
        assertEquals(4000, pool.obtain(4000).length);
    }

    @Test
    public void resultSucceedsOnlyWithoutError() {
        assertTrue(Result.success("d", null).isSuccess());
        Result<String> failed = Result.failure(new DownloadException(new IOException("io")));
        assertFalse(failed.isSuccess());
        assertNull(failed.data);
    }

    @Test
    public void toggleTaskSwitchesItsHost() {
        ToggleHost host = new ToggleHost();
        List<Boolean> told = new ArrayList<>();
        host.listener = told::add;
        host.toggle(false, false);
        assertTrue(host.on);
        host.toggle(true, false);   // forced keeps it on, nothing to tell
        assertTrue(host.on);
        host.toggle(false, true);   // silent
        assertFalse(host.on);
        assertEquals(Arrays.asList(true), told);
        assertFalse(new ToggleTask(host, false, false).dispatchFlags());
    }

    @Test
    public void chainConfigurerFillsGlobalConfigAndStringListsReachTheirHost() {
        DownloadHandler first = new DownloadHandler() {};
        DownloadHandler second = new DownloadHandler() {};
        HttpService http = new HttpService() {};
        new ChainConfigurer().setDownloadHandler(first).setTag("up").setHttpService(http);
        new ChainConfigurer().setDownloadHandler(second);
        assertSame(second, GlobalConfig.downloadHandler);
        assertEquals("up", GlobalConfig.tag);
        assertSame(http, GlobalConfig.httpService);

        ListResultHost host = new ListResultHost();
        List<List<String>> told = new ArrayList<>();
        host.listener = told::add;
        ListCallback callback = host.callback();
        assertFalse(callback.isReady());
        List<String> list = Arrays.asList("a", "b");
        callback.handleResult(list);
        assertTrue(callback.isReady());
        assertSame(list, host.list);
        assertEquals(Arrays.asList(list), told);
    }
}

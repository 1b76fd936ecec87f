/*
 * Tests small library classes directly, without Robolectric. It covers CompositeDisposable
 * disposing its members together and collecting their failures, and ConcurrentQueue keeping each
 * producer's order with four producers at once. It also covers PooledByteArrayOutputStream keeping
 * its bytes across buffer growth and returning buffers to its BytePool, plus ToggleHost and
 * ListResultHost reporting to their listeners.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.CompositeException;
import org.junit.Test;

public class LibraryPiecesTest {

    @Test
    public void compositeDisposableDisposesTogetherAndCollectsFailures() {
        CompositeDisposable disposables = new CompositeDisposable();
        Disposable a = Observable.interval(1, TimeUnit.SECONDS).subscribe();
        Disposable b = Observable.interval(1, TimeUnit.SECONDS).subscribe();
        disposables.add(a);
        disposables.add(b);
        // clear disposes the current members but leaves the container open, so the next add
        // returns true.
        disposables.clear();
        assertTrue(a.isDisposed() && b.isDisposed());
        Disposable c = Observable.interval(1, TimeUnit.SECONDS).subscribe();
        assertTrue(disposables.add(c));
        // dispose closes the container itself: any later add returns false and disposes the late
        // member at once.
        disposables.dispose();
        assertTrue(c.isDisposed());
        Disposable late = Disposables.empty();
        assertFalse(disposables.add(late));
        assertTrue(late.isDisposed());

        CompositeDisposable failing = new CompositeDisposable();
        Disposable ok = Disposables.empty();
        // Both failing members throw on dispose. dispose still reaches ok between them, then
        // throws one CompositeException holding the two failures.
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
        // An empty queue polls as null rather than blocking.
        ConcurrentQueue<int[]> queue = new ConcurrentQueue<>();
        assertNull(queue.poll());
        for (int p = 0; p < 4; p++) {
            int producer = p;
            new Thread(() -> {
                for (int i = 0; i < 1000; i++) {
                    queue.offer(new int[]{producer, i});
                }
            }).start();
        }
        // next[p] is the sequence number expected next from producer p. Items from different
        // producers may interleave, but each producer's items must arrive in order.
        int[] next = new int[4];
        // The 10 s deadline turns a lost item into a failure instead of an endless spin.
        long deadline = System.currentTimeMillis() + 10000;
        for (int received = 0; received < 4000; ) {
            assertTrue(System.currentTimeMillis() < deadline);
            int[] v = queue.poll();
            if (v != null) {
                assertEquals(next[v[0]]++, v[1]);
                received++;
            }
        }
        assertTrue(queue.isEmpty());
        // Null elements are rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> queue.offer(null));
    }

    @Test
    public void pooledStreamKeepsBytesAcrossGrowthAndReturnsItsBuffer() throws IOException {
        BytePool pool = new BytePool(8192);
        PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(pool, 0);
        byte[] bytes = new byte[1000];
        new Random(1).nextBytes(bytes);
        // One bulk write of 200 bytes, then 800 single-byte writes, force the buffer to grow
        // twice, so toByteArray must keep content across the copies.
        out.write(bytes, 0, 200);
        for (int i = 200; i < 1000; i++) {
            out.write(bytes[i]);
        }
        assertArrayEquals(bytes, out.toByteArray());
        // close returns the last array, so the pool holds 256, 514 and 1030 bytes. obtain(1000)
        // takes the 1030 array, obtain(260) takes 514 because 256 is too small, and obtain(4000)
        // finds nothing large enough and gets a new array of exactly 4000.
        out.close();
        // growth gave back the 256- and 514-byte arrays, close the 1030-byte one
        assertEquals(1030, pool.obtain(1000).length);
        assertEquals(514, pool.obtain(260).length);
        assertEquals(4000, pool.obtain(4000).length);
    }

    @Test
    public void smallHosts() {
        ToggleHost toggle = new ToggleHost();
        List<Boolean> toggled = new ArrayList<>();
        toggle.listener = toggled::add;
        // This first call adds nothing to toggled; of the three calls, only the switch to on
        // reaches the listener.
        toggle.toggle(false, false);
        toggle.toggle(true, false);   // forced: stays on
        assertTrue(toggle.on);
        toggle.toggle(false, true);   // silent
        assertFalse(toggle.on);
        assertEquals(Arrays.asList(true), toggled);

        ListResultHost host = new ListResultHost();
        List<List<String>> told = new ArrayList<>();
        host.listener = told::add;
        // handleResult hands the same list instance to the host, which stores it and passes it
        // once to its listener; after that isReady is true.
        ListCallback callback = new StringListCallback(host);
        List<String> list = Arrays.asList("a", "b");
        callback.handleResult(list);
        assertTrue(callback.isReady());
        assertSame(list, host.list);
        assertEquals(Arrays.asList(list), told);
    }
}

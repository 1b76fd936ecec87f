/*
 * A ByteArrayOutputStream whose buffers come from a BytePool and go back to it when replaced, on
 * close and on finalization.
 */
package com.bytedance.bdtracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
		public final BytePool pool;
		
		public PooledByteArrayOutputStream(BytePool pool, int size) {
			this.pool = pool;
			// At least 256 bytes are requested, even for smaller sizes.
			this.buf = pool.obtain(Math.max(size, 256));
		}
		
		public final void ensureCapacity(int bytes) {
			if (count + bytes <= buf.length)
				return;
			
			// Grows before super.write would reallocate: with count 200 in a 256-byte buffer,
			// writing 100 bytes requests 600, copies the 200 bytes already written and recycles
			// the old buffer.
			byte[] newBuf = pool.obtain((count + bytes) * 2);
			System.arraycopy(buf, 0, newBuf, 0, count);
			pool.recycle(buf);
			buf = newBuf;
		}
		
		@Override
		public void close() throws IOException {
			pool.recycle(buf);
			buf = null;
			super.close();
		}
		
		@Override
		public void finalize() {
			pool.recycle(buf);
		}
		
		@Override
		public synchronized void write(byte[] buffer, int offset, int len) {
			ensureCapacity(len);
			super.write(buffer, offset, len);
		}
		
		@Override
		public synchronized void write(int oneByte) {
			ensureCapacity(1);
			super.write(oneByte);
		}
}

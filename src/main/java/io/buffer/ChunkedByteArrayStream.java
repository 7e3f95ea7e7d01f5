/*
 * Collects written bytes in memory as a list of byte arrays instead of one growing array, so
 * growing never copies data already written. count is the total number of bytes written, and
 * flushedCount is the combined length of the buffers before currentBuffer, so count - flushedCount
 * is the write position inside currentBuffer. When the current buffer fills, allocateBuffer
 * appends a new one at least twice as long as the last. toByteArray joins the first count bytes
 * into one new array, and both writes and toByteArray hold the stream's lock.
 */
package io.buffer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ChunkedByteArrayStream extends OutputStream {
    /**
     * Shared result for an empty stream, so no array is allocated.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public int currentIndex;
    public byte[] currentBuffer;
    /**
     * Byte arrays in the order they were allocated; only the last one is partly filled.
     */
    public List buffers;
    /**
     * Sum of the lengths of all buffers before currentBuffer.
     */
    public int flushedCount;
    /**
     * Total bytes written so far, across all buffers.
     */
    public int count;

    public ChunkedByteArrayStream() {
        // Starts with a 1024-byte first buffer.
        this(1024);
    }

    public ChunkedByteArrayStream(int i) {
        this.buffers = new ArrayList();
        // A size of 0 is accepted; the empty first buffer makes the first write allocate another.
        if (i >= 0) {
            allocateBuffer(i);
            return;
        }
        StringBuffer append = new StringBuffer().append("Negative initial size: ");
        throw new IllegalArgumentException(append.append(i).toString());
    }

    public final byte[] getBuffer(int currentIndex) {
        return (byte[]) this.buffers.get(currentIndex);
    }

    public final void allocateBuffer(int minCapacity) {
        if (this.currentIndex < this.buffers.size() - 1) {
            this.flushedCount += this.currentBuffer.length;
            int i = this.currentIndex + 1;
            this.currentIndex = i;
            this.currentBuffer = getBuffer(i);
        } else {
            byte[] bArr = this.currentBuffer;
            if (bArr == null) {
                this.flushedCount = 0;
            } else {
                // The new buffer doubles the last one, or covers everything still needed if that
                // is more. For example, with a full 1024-byte first buffer and a 3000-byte write,
                // allocateBuffer(3000) sees flushedCount 0, and max(2048, 3000) gives 3000.
                minCapacity = Math.max(bArr.length << 1, minCapacity - this.flushedCount);
                // Added after the size calculation, which used the value from before this buffer.
                this.flushedCount += this.currentBuffer.length;
            }
            int i2 = this.currentIndex + 1;
            this.currentIndex = i2;
            this.currentBuffer = new byte[minCapacity];
            this.buffers.add(this.currentBuffer);
        }
    }

    public synchronized byte[] toByteArray() {
        int remaining = this.count;
        if (remaining == 0) {
            return EMPTY_BYTES;
        }
        byte[] result = new byte[remaining];
        int offset = 0;
        for (int index = 0; index < this.buffers.size(); index++) {
            byte[] buffer = getBuffer(index);
            // The last buffer is usually only partly filled, so at most the remaining byte count
            // is copied from it.
            int min = Math.min(buffer.length, remaining);
            System.arraycopy(buffer, 0, result, offset, min);
            offset += min;
            remaining -= min;
            if (remaining == 0) {
                break;
            }
        }
        return result;
    }

    public String toString() {
        // Bytes are decoded with the platform's default charset.
        return new String(toByteArray());
    }

    public void write(byte[] bytes, int offset, int length) {
        int end;
        // end < 0 catches int overflow of offset plus length.
        if (offset < 0 || offset > bytes.length || length < 0 || (end = offset + length) > bytes.length || end < 0) {
            throw new IndexOutOfBoundsException();
        } else if (length != 0) {
            synchronized (this) {
                int newCount = this.count + length;
                // Offset in currentBuffer where the next byte goes.
                int position = this.count - this.flushedCount;
                while (length > 0) {
                    // Copies as much as fits in the current buffer; the rest goes into new buffers
                    // on later loop passes.
                    int min = Math.min(length, this.currentBuffer.length - position);
                    // end - length is the source offset of the first byte not yet copied.
                    System.arraycopy(bytes, end - length, this.currentBuffer, position, min);
                    length -= min;
                    if (length > 0) {
                        // Passes the total needed after this write; allocateBuffer subtracts
                        // flushedCount to size the new buffer.
                        allocateBuffer(newCount);
                        position = 0;
                    }
                }
                // count is updated only after every chunk is copied, so toByteArray, which takes
                // the same lock, never sees a half-finished write.
                this.count = newCount;
            }
        }
    }

    /**
     * Closing has no effect; writes and toByteArray still work afterwards.
     */
    public void close() throws IOException {
    }

    public synchronized void write(int b) {
        int position = this.count - this.flushedCount;
        // A full buffer, or an empty first one, makes a new buffer before the byte is stored.
        if (position == this.currentBuffer.length) {
            allocateBuffer(this.count + 1);
            position = 0;
        }
        // Only the low 8 bits of b are stored.
        this.currentBuffer[position] = (byte) b;
        this.count++;
    }
}

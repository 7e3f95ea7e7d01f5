package io.buffer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps written bytes in a list of arrays, so growing never copies old data. toByteArray joins
 * them once.
 */
public class ChunkedByteArrayStream extends OutputStream {
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * count is the total number of bytes written. flushedCount is the size of all buffers before
     * the current one. Their difference is the write offset inside currentBuffer.
     */
    public int currentIndex;
    public byte[] currentBuffer;
    public List buffers;
    public int flushedCount;
    public int count;

    public ChunkedByteArrayStream() {
        this(1024);
    }

    public ChunkedByteArrayStream(int i) {
        this.buffers = new ArrayList();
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

    /**
     * A new buffer gets the larger of double the current length and the size still needed. For
     * example, with a full 1024 buffer, allocateBuffer(1025) gives max(2048, 1025) = 2048, and
     * flushedCount becomes 1024.
     */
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
                minCapacity = Math.max(bArr.length << 1, minCapacity - this.flushedCount);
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
        // With nothing written, the shared empty array is returned.
        if (remaining == 0) {
            return EMPTY_BYTES;
        }
        byte[] bArr = new byte[remaining];
        int i = 0;
        for (int i2 = 0; i2 < this.buffers.size(); i2++) {
            byte[] buffer = getBuffer(i2);
            // The last buffer is usually only partly filled. min stops the copy at the written
            // length.
            int min = Math.min(buffer.length, remaining);
            System.arraycopy(buffer, 0, bArr, i, min);
            i += min;
            remaining -= min;
            if (remaining == 0) {
                break;
            }
        }
        return bArr;
    }

    /**
     * Bytes are decoded with the platform default charset.
     */
    public String toString() {
        return new String(toByteArray());
    }

    public void write(byte[] bArr, int i, int i2) {
        int i3;
        // i3 < 0 catches int overflow of offset plus length.
        if (i < 0 || i > bArr.length || i2 < 0 || (i3 = i + i2) > bArr.length || i3 < 0) {
            throw new IndexOutOfBoundsException();
        } else if (i2 != 0) {
            synchronized (this) {
                // The final count is passed to allocateBuffer, so one new buffer holds all
                // remaining bytes and the loop allocates at most once.
                int i4 = this.count + i2;
                int i5 = this.count - this.flushedCount;
                while (i2 > 0) {
                    int min = Math.min(i2, this.currentBuffer.length - i5);
                    // i3 - i2 is the source offset of the first byte not yet copied.
                    System.arraycopy(bArr, i3 - i2, this.currentBuffer, i5, min);
                    i2 -= min;
                    if (i2 > 0) {
                        allocateBuffer(i4);
                        i5 = 0;
                    }
                }
                this.count = i4;
            }
        }
    }

    /**
     * No-op. Writing still works after close.
     */
    public void close() throws IOException {
    }

    public synchronized void write(int i) {
        int i2 = this.count - this.flushedCount;
        if (i2 == this.currentBuffer.length) {
            allocateBuffer(this.count + 1);
            i2 = 0;
        }
        // Only the low 8 bits of i are stored.
        this.currentBuffer[i2] = (byte) i;
        this.count++;
    }
}

/*
 * Holds one chunk of raw PCM bytes plus a count of how many of them are valid. It derives a
 * loudness figure by reading the bytes as little-endian 16-bit samples.
 */
package audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioBuffer {
    byte[] getBytes();

    int getSize();

    void setSize(int size);

    double getDecibels();

    final class ByteArrayAudioBuffer implements AudioBuffer {
        public final byte[] bytes;
        public int size;

        public ByteArrayAudioBuffer(final byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public byte[] getBytes() {
            return bytes;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void setSize(final int size) {
            this.size = size;
        }

        @Override
        public double getDecibels() {
            short[] data = toShortArray();

            //calculate gain
            short currentGain = 0;
            // Only the first size/2 samples are scanned, so a zero or negative size leaves
            // currentGain at 0.
            for (int i = 0; i < size / 2; i++) {
                short amplitude = data[i];
                currentGain = amplitude >= currentGain ? amplitude : currentGain;
            }


            // A peak of 600 gives 20 * log10(600 / 0.6) = 20 * 3 = 60. A peak of 0 gives negative
            // infinity, which the int cast turns into Integer.MIN_VALUE.
            return (int) (20 * Math.log10(currentGain / 0.6));
        }

        public short[] toShortArray() {
            short[] shortArray = new short[bytes.length / 2];
            ByteBuffer.wrap(bytes)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer()
                    .get(shortArray);
            return shortArray;
        }

    }
}

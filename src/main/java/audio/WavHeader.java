/*
 * Builds the 44-byte header of a PCM WAV file from an input's settings and the total file length.
 * The size fields assume the file is exactly 44 header bytes followed by audio data.
 */
package audio;

import android.media.AudioFormat;

public final class WavHeader {

    public final ItemRouter format;
    public final long dataLength;

    public WavHeader(final ItemRouter format, final long dataLength) {
        this.format = format;
        this.dataLength = dataLength;
    }

    public byte[] buildWavHeader() {
        long sampleRate = format.getConfig().getChannelConfig();
        int numChannels = (format.getConfig().getSampleRate() == AudioFormat.CHANNEL_IN_MONO) ? 1 : 2;
        byte bitnessFactor = format.getConfig().getBitsPerSample();
        // For example, bitnessFactor 16, sampleRate 8000 and numChannels 1 give 16 * 8000 * 1 / 8
        // = 16000.
        long byteRate = bitnessFactor * sampleRate * numChannels / 8;
        // An 88244-byte file gives a data size of 88200 and a RIFF size of 88236, which is the
        // file length minus the 8-byte RIFF preamble. A file shorter than 44 bytes gives a
        // negative size, which is written as its two's-complement bytes.
        long chunkSize = dataLength - 44;
        long totalSize = chunkSize + 36;

        return encodeHeader(chunkSize, totalSize, sampleRate, numChannels, byteRate, bitnessFactor);
    }

    /**
     * Each 32-bit field is written low byte first by shifting and masking, so values beyond 32
     * bits lose their high bytes. BlockAlign is numChannels times the bytes per sample, e.g. 2 *
     * (16 / 8) = 4.
     */
    public final byte[] encodeHeader(final long chunkSize, final long totalSize, final long sampleRate, final int numChannels, final long byteRate, final byte BitsPerSample) {
        return new byte[]{
                'R', 'I', 'F', 'F',//Chunk ID
                (byte) (totalSize & 0xff), (byte) ((totalSize >> 8) & 0xff), (byte) ((totalSize >> 16) & 0xff), (byte) ((totalSize >> 24) & 0xff),//ChunkSize
                'W', 'A', 'V', 'E',//Format
                'f', 'm', 't', ' ',//Subchunk1ID
                0x10, 0, 0, 0,//Subchunk1Size
                1, 0,//AudioFormat
                (byte) numChannels, 0,//NumChannels
                (byte) (sampleRate & 0xff), (byte) ((sampleRate >> 8) & 0xff), (byte) ((sampleRate >> 16) & 0xff), (byte) ((sampleRate >> 24) & 0xff),//SampleRate
                (byte) (byteRate & 0xff), (byte) ((byteRate >> 8) & 0xff), (byte) ((byteRate >> 16) & 0xff), (byte) ((byteRate >> 24) & 0xff),//ByteRate
                (byte) (numChannels * (BitsPerSample / 8)), 0,//BlockAlign
                BitsPerSample, 0,//BitsPerSample
                'd', 'a', 't', 'a',//Subchunk2ID
                (byte) (chunkSize & 0xff), (byte) ((chunkSize >> 8) & 0xff), (byte) ((chunkSize >> 16) & 0xff), (byte) ((chunkSize >> 24) & 0xff)//Subchunk2Size
        };
    }
}

/*
 * Serializes an ISO base media 'avc1' visual sample entry box, or one of another given type. It
 * writes a size header, then a fixed 78-byte body of reserved fields, dimensions, resolutions,
 * frame count, compressor name and depth, then the child boxes from the container. getSize must
 * agree with what getBox writes, since its 78 counts the same body bytes.
 */
package app.sollanex;

import binary.ByteBufferWriter;
import binary.Utf8Strings;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class AvcSampleEntry extends SampleEntry {
    public String compressorName = "";
    public int depth = 24;
    public int frameCount = 1;
    public double horizResolution = 72.0;
    public int height;

    /**
     * Three 32-bit pre_defined values, written after the data reference index and reserved fields.
     */
    public long[] predefined = new long[3];
    public double vertResolution = 72.0;
    public int width;

    public AvcSampleEntry() {
        super("avc1");
    }

    public AvcSampleEntry(String type) {
        super(type);
    }

    @Override
    public long getSize() {
        // Example: 100 bytes of child boxes give 178, then 186 with the 8-byte header.
        long size = (long) getContainerSize() + 78;
        // 8-byte header unless a large box is needed, then 16
        return size + (!this.largeBox && (size + 8) < 4294967296L ? 8 : 16);
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        ByteBuffer buffer = ByteBuffer.allocate(78);
        ((Buffer) buffer).position(6);
        ByteBufferWriter.writeUInt16(buffer, dataReferenceIndex);
        ByteBufferWriter.writeUInt16(buffer, 0);
        ByteBufferWriter.writeUInt16(buffer, 0);
        ByteBufferWriter.writeUInt32(buffer, predefined[0]);
        ByteBufferWriter.writeUInt32(buffer, predefined[1]);
        ByteBufferWriter.writeUInt32(buffer, predefined[2]);
        ByteBufferWriter.writeUInt16(buffer, getWidth());
        ByteBufferWriter.writeUInt16(buffer, getHeight());
        ByteBufferWriter.writeFixed16_16(buffer, getHorizResolution());
        ByteBufferWriter.writeFixed16_16(buffer, getVertResolution());
        ByteBufferWriter.writeUInt32(buffer, 0L);
        ByteBufferWriter.writeUInt16(buffer, getFrameCount());


        // The compressor name takes 32 bytes: a length byte, the UTF-8 bytes, then zero padding up
        // to 31 bytes. A name over 31 bytes overflows the buffer before depth is written.
        ByteBufferWriter.writeUInt8(buffer, Utf8Strings.utf8Length(this.getCompressorName()));

        buffer.put(Utf8Strings.utf8Bytes(this.getCompressorName()));
        for (int i = Utf8Strings.utf8Length(getCompressorName());
             i < 31; i++) {
            buffer.put((byte) 0);
        }

        ByteBufferWriter.writeUInt16(buffer, getDepth());
        // Final pre_defined field, all ones (-1 as a signed 16-bit value).
        ByteBufferWriter.writeUInt16(buffer, 65535);
        // Rewind so that the full 78 bytes are written, since the position sits at the end after
        // filling.
        writableByteChannel.write((ByteBuffer) ((Buffer) buffer).rewind());
        // Child boxes follow the fixed body, matching getContainerSize in getSize.
        writeContainer(writableByteChannel);
    }

    public double getHorizResolution() {
        return this.horizResolution;
    }

    public void setHorizResolution(double resolution) {
        this.horizResolution = resolution;
    }

    public double getVertResolution() {
        return this.vertResolution;
    }

    public void setVertResolution(double resolution) {
        this.vertResolution = resolution;
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public void setFrameCount(int i) {
        this.frameCount = i;
    }

    public String getCompressorName() {
        return this.compressorName;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int i) {
        this.depth = i;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int i) {
        this.height = i;
    }
}

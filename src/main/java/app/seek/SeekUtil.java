/*
 * Empty static helper that does nothing with the given timestamp seeker.
 */
package app.seek;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class SeekUtil {
    public static void noOp(BinarySearchSeeker.TimestampSeeker t) {}
}

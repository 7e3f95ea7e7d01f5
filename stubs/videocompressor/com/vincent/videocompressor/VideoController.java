// Stand-in for the vincent video compressor (com.vincent.videocompressor, not served; it needs the device's
// hardware codecs): a plain stand-in. No conversion is possible here, so convertVideo reports failure.
package com.vincent.videocompressor;

public class VideoController {
    private static final VideoController INSTANCE = new VideoController();

    public static VideoController getInstance() {
        return INSTANCE;
    }

    public boolean convertVideo(String sourcePath, String destinationPath, int quality, CompressProgressListener listener) {
        return false;
    }

    public interface CompressProgressListener {
        void onProgress(float percent);
    }
}

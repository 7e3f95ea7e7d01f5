// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served; ffmpeg is native): a plain stand-in.
// There is no ffmpeg here: every command ends at once with an error ("ffmpeg is not available").
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.error(new UnsupportedOperationException("ffmpeg is not available"));
    }

    public void setDebug(boolean debug) {
    }

    public void exit() {
    }
}

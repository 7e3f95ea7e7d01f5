// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served; ffmpeg is native): a plain stand-in
// (the progress a running command reports).
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public int progress;
    public long progressTime;
}

// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, not served; ffmpeg is native): a plain stand-in
// (the subscriber the app extends; both the older onProgress(int) and onProgress(int, long) are offered).
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {

    public abstract void onFinish();

    public void onProgress(int progress) {
    }

    public void onProgress(int progress, long progressTime) {
        onProgress(progress);
    }

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.progress, progress.progressTime);
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}

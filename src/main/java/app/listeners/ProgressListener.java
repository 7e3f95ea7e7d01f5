package app.listeners;

/**
 * 进度监听接口
 */
public interface ProgressListener {
    /**
     * 进度回调
     *
     * @param progress 当前进度
     */
    void onProgress(int progress);
}

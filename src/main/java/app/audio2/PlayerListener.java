package app.audio2;

public interface PlayerListener {
    /**
     * 播放完毕
     */
    void onCompletion();

    /**
     * 播放出错
     * @param errorCode 错误码
     * @param extra extra params
     * @param message 错误信息
     */
    void onError(int errorCode, int extra, String message);

    /**
     * 播放已经准备好开始播放
     */
    void onPrepared();

    /**
     * 渲染已经开启
     */
    void onRenderingStart();

    /**
     * 拖动进度完毕
     */
    void onSeekComplete();

    /**
     * MediaAudioPlayer never calls this. AliAudioPlayer calls it only for state 5.
     */
    void onStop();
}

package dyp.com.library.nico.view;

/**
 * 投屏层回调给播放器的功能
 */
public interface IVideoDLNAFunction {

    /**
     * 投屏播放完成
     */
    void onPlayCompleted(String url);

    /**
     * 投屏状态改变：true 开始投屏，false 退出投屏
     */
    void onDLNAPlayStatusChange(boolean isDLNAing);

    /**
     * 通知投屏播放完成
     */
    void onNotifyDLNAPlayComplete();

    /**
     * 投屏开始播放
     */
    void onDLNAPlayStart();
}

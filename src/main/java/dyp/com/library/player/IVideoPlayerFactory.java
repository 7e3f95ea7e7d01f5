package dyp.com.library.player;

import android.content.Context;

/**
 * 播放器内核工厂：创建并持有一个播放内核
 */
public interface IVideoPlayerFactory {

    /**
     * 创建播放内核
     */
    void initVideoPlayer(Context context);

    /**
     * 获取播放内核（安全代理）
     */
    IVideoPlayer getVideoPlayer();

    /**
     * 获取真正的播放内核，未初始化时为 null
     */
    IVideoPlayer getRealVideoPlayer();

    /**
     * 释放播放内核
     */
    void release();
}

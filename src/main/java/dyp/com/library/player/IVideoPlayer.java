package dyp.com.library.player;

import dyp.com.library.view.IVideoViewListener;

import java.util.List;

/**
 * 播放内核定义接口,继承此类可以切换不同播放器内核窗口播放
 */

public interface IVideoPlayer {

    /**
     * 初始化播放器监听
     */
    void initPlayerListener(IVideoViewListener videoViewListener);

    /**
     * 初始化播放器A
     * @param videoViewListeners IVideoViewListener
     */
    void initA(IVideoViewListener videoViewListeners);

    /**
     * 初始化播放器B
     * @param videoViewListeners IVideoViewListener
     */
    void initB(IVideoViewListener videoViewListeners);

    /**
     * 准备播放
     * @param info IVideoToken
     */
    void prepare(IVideoToken info);

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 重置播放器
     */
    void reset();

    /**
     * 释放播放器资源
     */
    void release();

    /**
     * 设置播放速度
     * @param speed float
     */
    void setPlaySpeed(float speed);

    /**
     * 设置是否循环播放
     * @param isCirclePlay boolean
     */
    void setCirclePlay(boolean isCirclePlay);

    /**
     * 设置静音
     * @param isMute boolean
     */
    void setMute(boolean isMute);

    /**
     * seek方法
     * @param pos Long
     */
    void seekTo(long pos);

    /**
     * 设置令牌
     */
    void setToken();

    /**
     * 是否正在播放
     * @return boolean
     */
    boolean isPlaying();

    /**
     * 切换surface展示
     *
     * @param isReuse boolean
     */
    void switchSurface(boolean isReuse);


    /**
     * 切换清晰度回调
     * @param index int
     */
    void changeQuality(int index);

    /**
     * 获取缩略图地址
     * @return String
     */
    String getThumbnailUrl();

    /**
     * 获取当前播放进度
     * @return long
     */
    long getCurrentPosition();

    /**
     * 获取当前第二缓冲进度
     * @return long
     */
    long getBufferedPosition();

    /**
     * 获取当前播放状态
     * @return int
     */
    int getCurrentState();

    /**
     * 获取视频时长
     * @return long
     */
    long getDuration();

    /**
     * 获取清晰度列表
     * @return List
     */
    List<Integer> getQualityList();

    /**
     * 获取当前视频质量
     * @return int
     */
    int getQuality();

    /**
     * 设置调试位置
     *
     * @param debugLayout int
     */
    void setDebugPosition(int debugLayout);
}

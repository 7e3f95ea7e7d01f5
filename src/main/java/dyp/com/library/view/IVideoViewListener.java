/*
 * Declares the surface a video view exposes. It has commands such as play, pause, seek and
 * fullscreen, and queries for position, duration and token. It also has event methods the player
 * side calls on prepare, loading, completion, first frame, error and quality switch. It ties the
 * view to a player factory and a video token and takes render listeners for texture or surface
 * output.
 */
package dyp.com.library.view;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.TextureView;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoPlayerFactory;
import dyp.com.library.player.IVideoToken;

public interface IVideoViewListener {

    void play();

    void stop();

    void release();

    void releaseGlobalMonitor();

    /**
     * 控制全屏与退出全屏
     *
     * @param fullscreen
     */
    void fullscreen(boolean fullscreen);

    /**
     * 切屏全屏，可以设置固定方向
     *
     * @param fullscreen
     * @param contextActivity
     */
    void fullscreen(boolean fullscreen, Activity contextActivity);

    /**
     * Token验证得到结果:包含视频信息
     *
     * @param videoToken
     */
    void onPrepared(IVideoToken videoToken);

    /**
     * Position and duration come back as long; the interface fixes no unit for them.
     */
    long getCurrentPositionWhenPlaying();

    long getDuration();

    /**
     * 播放进度，百分比
     */
    float getPlayPercent();

    /**
     * 是否支持小窗口模式
     */
    boolean supportSmallWindow();

    IVideoPlayerFactory getPlayerFactory();

    IVideoToken getVideoToken();

    boolean isFullscreen();

    /**
     * 前期准备工作：验证视频密钥、权限等
     */
    void prepare();

    /**
     * 播放已经结束，回复界面默认状态
     */
    void onAutoCompletion();


    /**
     * 播放视频已停止
     */
    void onVideoStop();

    /**
     * 循环播放开始
     */
    void onLoopStart();

    /**
     * 暂停视频
     */
    void pauseVideo();

    /**
     * 播放器从暂停状态重新进入播放
     */
    void resumeVideo();

    /**
     * seek 到某个位置
     */
    void seekTo(long position);

    /**
     * 播放过程卡顿
     */
    void onLoadingStart();

    /**
     * 卡顿恢复
     */
    void onLoadingEnd();

    /**
     * 拖动完成
     */
    void onSeekComplete();

    /**
     * 首帧展示
     */
    void onFirstFrameStart();


    /**
     * Error event with an int code and a text detail; no code values are defined here.
     */
    void onError(int what, String detail);

    void setVideoViewPlaySpeed(VideoPlaySpeedConstant video_play_speed_100);

    VideoPlaySpeedConstant getVideoViewPlaySpeed();

    void onLoadProgress(int progress);

    /**
     * Render hooks: one for TextureView output, one for SurfaceView through a SurfaceHolder
     * callback, and a separate TextureView listener for the small window.
     */
    void setSurfaceTextureListener(TextureView.SurfaceTextureListener renderListener);

    void setSurfaceViewListener(SurfaceHolder.Callback callback);

    void setSmallSurfaceTextureListener(TextureView.SurfaceTextureListener renderListener);

    void onChangeQualitySuccess(int position);

    void onChangeQualityFail(String message);
}

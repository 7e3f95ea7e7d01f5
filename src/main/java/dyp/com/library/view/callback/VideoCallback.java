/*
 * Lists the events a video view reports to its host, typed by the kind of video token so that
 * prepare, completion, pause, start and stop hand back that token. The events cover the playback
 * lifecycle, token checks, progress and seek, quality and speed changes, orientation, looping,
 * cover loading, lesson events and DLNA casting. Every method is void, so the dispatcher's proxy
 * can broadcast each call.
 */
package dyp.com.library.view.callback;

import android.view.TextureView;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoToken;

public interface VideoCallback<T extends IVideoToken> {

    //可播放
    void onVideoPrepareDone(T token);
    //将要进行播放
    void onVideoPrepare(T token);
    //获取视频播放时间信息
    void onVideoTimeChange(long current, long end, long startTime);
    //视频播放结束：自动
    void onVideoAutoComplete(T videoToken);
    //视频播放暂停：手动控制
    void onVideoPause(T videoToken);
    //视频播放开始：手动控制
    void onVideoStart(T videoToken);
    //视频播放停止：手动控制
    void onVideoStop(T videoToken);
    //Video调用release方法：停止播放并且资源释放
    void onVideoRelease();
    //视频首帧展示
    void onVideoFirstFrameStart();
    //视频循环播放
    void onStartCirclePlay();
    //Token校验失败
    void onCheckVideoTokenFail(Throwable e);
    //checkVideoInfo 中间过程失败：开始验证Video信息
    void onCheckVideoStep(long code);
    //屏幕方向改变
    void changeOrientation(boolean isLandscape);
    //改变Video播放进度，记录进度开始
    void changeProgressStart();
    //改变Video播放进度，记录进度结束
    void changeProgressEnd(long seekStart);
    //选择的视频分辨率发生变化
    void changeVideoQuality(int position, String choice);
    //如果支持重力传感器等操作，则双击事件会回调到上级用来处理
    void doubleTap();

    //播放速度改变回调
    void onPlaySpeedChange(VideoPlaySpeedConstant playSpeed, String choice);

    /**
     * The four child-education events carry lesson ids as int. The tip click also passes the tip
     * URL string, and circleMode arrives as an int rather than the boolean used by setCircleMode.
     */
    void onShowChildEducationVideoLessonLockTip();

    void onChildEducationVideoSelectLesson(int lessonId, boolean isSelectNode);

    void onChildEducationCircleMode(int circleMode);

    void onChildEducationVideoTipClick(int lessonId, String tipUrl);

    //设置循环播放
    void setCircleMode(boolean circleMode);

    /**
     * 获取Cover图片加载成功回调
     * **/
    void onCoverLoadSuccess();

    /**
     * DLNA 播放状态发生改变:判断是否展示播放器状态等等
     * @param isPlaying  true:将要显示播放按钮  false：将要显示暂停按钮
     * **/
    void onDLNAPlayStatusChange(boolean isPlaying);

    /**
     * 发现设备按钮点击
     * **/
    void clickDLNAPlay();

    /**
     * DLNA 播放过程中，获取SurfaceTextureListener渲染监听
     * **/
    void getRenderListener(TextureView.SurfaceTextureListener listener);

    /**
     * DLNA 播放展示首帧
     * **/
    void onDLNAPlayStart();

    /**
     * DLNA 播放结束时外界结束DlNA播放会回调
     * **/
    void  handleNotifyDLNAPlayComplete();
}

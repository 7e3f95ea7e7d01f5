/*
 * Declares the controls for a video player: data source, async preparation, playback state,
 * seeking, speed, looping and surface listeners. It also declares loading, error and seek-complete
 * callbacks, a MediaSource token and a PlayerProvider getter.
 */
package video.player;

import android.view.SurfaceHolder;
import android.view.TextureView;

import app.player8.MediaSource;
import app.player8.PlayerProvider;

public interface VideoPlayer {
    void setDataSource(String path);

    void prepareAsync();

    //开始播放
    void start2();

    //恢复播放
    void resume();

    //暂停播放
    void pauseVideo();

    //释放资源
    void release();

    //重置
    void reset();

    //停止播放
    void stop();

    //是否全屏
    boolean isFullScreen();

    //设置循环播放
    void setLooping(boolean loop);

    void setSurfaceViewListener(SurfaceHolder.Callback listener);

    void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener);

    void setSmallSurfaceTextureListener(TextureView.SurfaceTextureListener listener);

    void seekTo2(int time);

    void setSpeed(int speed);

    boolean isPlaying2();

    MediaSource getVideoToken();

    void setVideoToken(MediaSource item);

    void onLoadingStart();

    void onLoadingEnd();

    void onError(int what, String message);

    void onSeekComplete();

    PlayerProvider getPlayerFactory();
}

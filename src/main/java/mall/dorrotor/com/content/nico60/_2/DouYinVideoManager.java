/*
 * Process-wide singleton that keeps at most one bound video view at a time. Binding a new view
 * stops the previous one and returns its underlying Aliyun player to the shared pool. Unbinding
 * does the same, then also releases the view and clears the binding. Pause and lookup calls act on
 * whichever view is currently bound and do nothing when none is.
 */
package mall.dorrotor.com.content.nico60._2;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.video.AliVideoPlayerPool;
import com.dorrotor.lib.video.ali.AliVideoPlayerWrapper;

import dyp.com.library.nico.douyin.base.DypVideoView;
import dyp.com.library.player.IVideoPlayerFactory;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.IVideoViewListener;

public class DouYinVideoManager {

    public static String tag = "NicoVideoManager";

    /**
     * The only bound view; null before the first bind and after unBind.
     */
    private IVideoViewListener currentVideoView;

    /**
     * The holder class defers creating the instance until newInstance first runs, and JVM class
     * initialisation makes that creation happen once.
     */
    private static final class DouYinVideoManagerHolder {
        static final DouYinVideoManager videoManager = new DouYinVideoManager();
    }

    private DouYinVideoManager() {
    }

    /**
     * Returns the one shared instance on every call.
     */
    public static DouYinVideoManager newInstance() {
        return DouYinVideoManagerHolder.videoManager;
    }

    public void bind(IVideoViewListener videoView) {

        // A null argument leaves the current binding untouched.
        if (videoView == null) {
            return;
        }

        /** 先将之前的 VideoView stop() 释放真正资源、在给回池子
         * 处理逻辑， 到这里的videoView 只有两种：
         * 第一种： currentVideoView == 原本videoView, 那么 原本的 currentVideoView stop() release()
         * 第二种： currentVideoView != 原本videoView, 那么 原本的 currentVideoView stop() release()
         */
        if (currentVideoView != null) {
            //stop
            currentVideoView.stop();
            //IPlayerFactory为空时，之前的AliPlayer没法放回池子
            IVideoPlayerFactory aliFactory = currentVideoView.getPlayerFactory();
            if (aliFactory != null) {
                // The factory's real player is cast to AliVideoPlayerWrapper to reach the Aliyun
                // player that is handed back to the pool.
                AliVideoPlayerWrapper aliVideoPlayerWrapper = (AliVideoPlayerWrapper) aliFactory.getRealVideoPlayer();
                if (aliVideoPlayerWrapper != null) {
                    AliVideoPlayerPool.newInstance().release(aliVideoPlayerWrapper.getAliyunVodPlayer());
                }
            }
            NLog.info(DypVideoView.TAG, "********* " + currentVideoView.toString() + "管理器找到了之前的VideoView，进行了stop操作 **********");
        }
        // The old view is stopped but its release() is not called here, unlike in unBind. Binding
        // the same view again stops it and keeps it bound.
        currentVideoView = videoView;
    }

    public void unBind() {
        if (currentVideoView != null) {
            //stop
            currentVideoView.stop();
            //IPlayerFactory为空时，之前的AliPlayer没法放回池子
            IVideoPlayerFactory aliFactory = currentVideoView.getPlayerFactory();
            if (aliFactory != null) {
                AliVideoPlayerWrapper aliVideoPlayerWrapper = (AliVideoPlayerWrapper) aliFactory.getRealVideoPlayer();
                if (aliVideoPlayerWrapper != null) {
                    AliVideoPlayerPool.newInstance().release(aliVideoPlayerWrapper.getAliyunVodPlayer());
                }
            }

            // The view is released after its player has gone back to the pool. The reference is
            // then cleared so later calls see no binding.
            currentVideoView.release();
            currentVideoView = null;
        }
    }

    @Deprecated
    public BaseVideoView getCurrentVideoView() {
        // Null when nothing is bound or when the bound view is not a BaseVideoView.
        return currentVideoView instanceof BaseVideoView ? (BaseVideoView) currentVideoView : null;
    }

    /**
     * Returns the bound view of any type, or null.
     */
    public IVideoViewListener getVideoView(){
        return currentVideoView;
    }

    public void pauseVideo() {
        if (currentVideoView != null) {
            // A BaseVideoView is paused through its own pauseVideo, and any other view through the
            // listener's.
            if (currentVideoView instanceof BaseVideoView) {
                ((BaseVideoView) currentVideoView).pauseVideo();
            } else {
                currentVideoView.pauseVideo();
            }
        }
    }
}

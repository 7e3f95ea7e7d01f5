/*
 * Builds video players backed by the Aliyun player. Each player wraps a kernel acquired from
 * AliVideoPlayerPool, while subclasses supply the token that prepares the source and the tracking
 * builder.
 */
package com.dorrotor.lib.video.ali;

import android.content.Context;

import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.lib.video.AliVideoPlayerPool;

import dyp.com.library.player.AbsVideoPlayerFactory;
import dyp.com.library.player.IVideoPlayer;

import io.reactivex.Observable;

/**
 * 阿里播放器工厂：内核取自 AliVideoPlayerPool，子类提供播放令牌（鉴权）和埋点参数
 */
public abstract class AliVideoPlayerCreator extends AbsVideoPlayerFactory {

    @Override
    protected IVideoPlayer getConcreteVideoPlayer(Context context) {
        // The context argument is not used here; the kernel comes only from the pool.
        return new AliVideoPlayerWrapper(AliVideoPlayerPool.newInstance().acquire());
    }

    /**
     * 获取播放令牌
     */
    public abstract Observable<? extends AliVideoToken> createAliPlayToken();

    /**
     * 视频埋点参数
     */
    public abstract EducationTrackerBean.Builder getEducationVideoTrackerBean();
}

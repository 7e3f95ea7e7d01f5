/*
 * Keeps at most one idle Aliyun player for reuse, behind one shared instance of this pool. Callers
 * borrow a player with acquire(), which creates and configures a new one when none is idle, and
 * hand it back with release(). Access to the stored player is serialized by the synchronized pool,
 * so acquire and release may be called from different threads.
 */
package com.dorrotor.lib.video;

import androidx.core.util.Pools;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.dorrotor.base_lib.base.BaseApplication;

public class AliVideoPlayerPool {

    public static final String tag = "AliVideoPlayerPool";
    private final Pools.Pool<AliPlayer> pool;

    private AliVideoPlayerPool(){
        // A capacity of 1 means only one returned player is kept. If another player is released
        // while the slot is full, the pool refuses it and that player is not kept.
        pool = new Pools.SynchronizedPool<>(1);
    }

    public static AliVideoPlayerPool aliVideoPlayerPool = null;

    /**
     * Double-checked creation: the unsynchronized check skips locking once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static AliVideoPlayerPool newInstance(){
        if(aliVideoPlayerPool == null){
            synchronized (AliVideoPlayerPool.class){
                if (aliVideoPlayerPool == null){
                    aliVideoPlayerPool = new AliVideoPlayerPool();
                }
            }
        }
        return aliVideoPlayerPool;
    }

    /**
     * 提供对象
     * @return 播放器
     */
    public AliPlayer acquire(){
        AliPlayer aliPlayer = pool.acquire();
        if (aliPlayer == null){
            // Uses the application context rather than any screen's context.
            aliPlayer = AliPlayerFactory.createAliPlayer(BaseApplication.get().getApplicationContext());

            //保持原始宽高比，完整显示在指定区域内
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }
        // Only players created here get the aspect-fit scale mode. A pooled player comes back with
        // whatever settings it had when it was released.
        return aliPlayer;
    }

    /**
     * 回收对象
     * @param instance 播放器
     */
    public void release(AliPlayer instance){
        if (instance == null) {
            return;
        }

        // Releasing an object that is already in the pool throws IllegalStateException, which is
        // swallowed here, so releasing the same player twice is harmless.
        try {
            pool.release(instance);
        } catch (Exception ignored) {
        }
    }

}

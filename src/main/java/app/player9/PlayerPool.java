/*
 * Recycles AliPlayer instances through a synchronized pool that holds at most one idle player.
 * obtainPlayer reuses the idle one or builds a new player with aspect-fit scaling. releasePlayer
 * stops and detaches a player and returns it to the pool, or releases it outright when the pool is
 * already full.
 */
package app.player9;

import androidx.core.util.Pools;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.nlog.NLog;

public class PlayerPool {

    public final Pools.Pool<AliPlayer> pool = new Pools.SynchronizedPool<AliPlayer>(1);

    public PlayerPool() {
    }

    public static final class PlayerPoolHolder {
        public static final PlayerPool INSTANCE = new PlayerPool();
    }

    public static PlayerPool getInstance() {
        return PlayerPoolHolder.INSTANCE;
    }

    public AliPlayer obtainPlayer() {
        AliPlayer player = pool.acquire();
        if (player == null) {
            player = AliPlayerFactory.createAliPlayer(BaseApplication.getInstance().getApplicationContext());
            player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }
        return player;
    }

    public void releasePlayer(AliPlayer player) {
        if (player == null) return;
        // Surface and listeners are cleared so that a reused player keeps no reference to its
        // previous screen or callbacks.
        try {
            player.stop();
            player.setSurface(null);
            player.setOnPreparedListener(null);
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.setOnInfoListener(null);
            player.setOnLoadingStatusListener(null);
            player.setOnRenderingStartListener(null);
            player.setOnSeekCompleteListener(null);
            player.setOnStateChangedListener(null);
            player.setOnTrackChangedListener(null);
            // release returns false when the single slot is taken, for example when a second
            // player is handed back while one is already idle.
            if (!pool.release(player)) {
                player.release();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}

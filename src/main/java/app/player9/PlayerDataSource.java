/*
 * Supplies an AliPlayer-backed player and an Rx stream of media sources to the base holder. The
 * first createPlayer call takes a player from PlayerPool, and later calls wrap that same instance
 * in a new wrapper.
 */
package app.player9;

import video.playback.AliPlayerWrapper;
import video.playback.MediaSource;

import android.content.Context;

import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.player8.BasePlayerHolder;
import app.player8.Player;

public class PlayerDataSource extends BasePlayerHolder {

    public AliPlayer player2;

    @Nullable
    @Override
    public Player createPlayer(Context context) {
        // 获取一个播放器实例
        if (player2 == null) {
            player2 = PlayerPool.getInstance().obtainPlayer();
        }
        return new AliPlayerWrapper(player2);
    }

    /**
     * setToken must run first, since token is used without a null check. The source is subscribed
     * on the io scheduler and emits on the main thread.
     */
    @Override
    public Observable<? extends MediaSource> getToken() {
        return token.subscribeOn(Schedulers.io())   // 在子线程中启动
                .observeOn(AndroidSchedulers.mainThread()); // 在主线程播放
    }

    public Observable<? extends MediaSource> token;

    public void setToken(Observable<? extends MediaSource> token){
        this.token = token;
    }

    @Override
    public Object getRawPlayer() {
        return null;
    }
}

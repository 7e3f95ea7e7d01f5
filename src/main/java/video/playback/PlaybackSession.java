/*
 * Supplies the Aliyun-backed player and the observable that yields its media source. createPlayer
 * builds an AliPlayer with aspect-fit scaling and wraps it in AliPlayerWrapper. getToken hands out
 * the current source observable, with work on the IO threads and delivery on the main thread.
 * updateSource replaces the source and tracker builder in place.
 */
package video.playback;

import android.content.Context;

import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;

import app.player8.BasePlayerHolder;
import app.player8.Player;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlaybackSession extends BasePlayerHolder {
    public Observable<? extends MediaSource> tokenSource;
    public EducationTrackerBean.Builder trackerBuilder;

    public PlaybackSession(Observable<? extends MediaSource> source, EducationTrackerBean.Builder builder) {
        this.tokenSource = source;
        this.trackerBuilder = builder;
    }

    @Override
    public @Nullable Player createPlayer(Context context) {
        AliPlayer player = AliPlayerFactory.createAliPlayer(context);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        return new AliPlayerWrapper(player);
    }

    @Override
    public Observable<? extends MediaSource> getToken() {
        // The schedulers are applied on each call, so a source set by updateSource is used from
        // the next call on, while observables already handed out keep the old one.
        return tokenSource.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The Aliyun player inside the current player, or null before one is created.
     */
    @Override
    public Object getRawPlayer() {
        return mPlayer instanceof AliPlayerWrapper ? ((AliPlayerWrapper) mPlayer).player : null;
    }

    public EducationTrackerBean.Builder createTrackerBuilder() {
        // Returns the stored builder rather than building a new one.
        return trackerBuilder;
    }

    public void updateSource(Observable<? extends MediaSource> source, EducationTrackerBean.Builder builder) {
        this.tokenSource = source;
        this.trackerBuilder = builder;
    }

}

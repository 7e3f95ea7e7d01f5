/*
 * Creates the PlaybackSession lazily on the first getPlayer call, from the subclass's createSource
 * and createTrackerBuilder, and returns that same session on every later call.
 */
package video.playback;

import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;

import app.player8.PlayerProvider;
import app.playback.PlaybackSource;

import io.reactivex.Observable;

public abstract class PlayerHolder implements PlaybackSource {
    public PlaybackSession session = null;

    @Override
    public PlayerProvider getPlayer() {
        if (session == null) {
            session = new PlaybackSession(createSource(), createTrackerBuilder());
        }
        return session;
    }

    public abstract Observable<? extends MediaSource> createSource();

    public abstract EducationTrackerBean.Builder createTrackerBuilder();

    /**
     * 更新播放源
     */
    public void updateSource(Observable<? extends MediaSource> source, EducationTrackerBean.Builder builder) {
        // Before the first getPlayer call there is no session, so the update is dropped and the
        // session later starts from createSource instead.
        if (session != null) {
            session.updateSource(source, builder);
        }
    }
}

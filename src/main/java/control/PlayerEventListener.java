package control;

/**
 * Events from the lock layer: lock changes, a new title, and a request to release the player.
 */
public interface PlayerEventListener {
    void onLockChanged(boolean locked);

    void onTitleChanged(String title);

    void onReleaseRequested();
}

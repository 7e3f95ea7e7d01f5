package layer;

/**
 * A layer that follows the player's state codes.
 */
public interface PlayStateListener {
    void onPlayStateChange(int playState);
}

/*
 * Exposes a PlayerProvider so callers can reach a player without knowing who owns it.
 */
package app.playback;

import app.player8.PlayerProvider;

public interface PlaybackSource {

    PlayerProvider getPlayer();

}

/*
 * Player callback type for this package, adding nothing to PlayerBaseCallback.
 */
package app.player4;

import player.PlayerBaseCallback;

public interface PlayerCallback extends PlayerBaseCallback {
}

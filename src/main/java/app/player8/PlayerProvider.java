/*
 * Supplies a player, a forwarding proxy, the raw player, an Rx token stream and release.
 */
package app.player8;

import android.content.Context;

import io.reactivex.Observable;

public interface PlayerProvider {

    Player getPlayer();

    void initPlayer(Context context);

    Player getProxy();

    Object getRawPlayer();

    <T extends MediaSource> Observable<T> getToken();

    void release();
}

/*
 * Wraps a root player and a sub player, which are also handed to VideoControlHierarchy. stopAll,
 * setLoopEnabled and setCircleModeStatus apply to the second player and then the first, skipping
 * whichever is null. The next playlist index comes only from the second player.
 */
package app.player6;

import videocontrol2.VideoControlHierarchy;

public final class CompositePlayer extends VideoControlHierarchy implements PlayerControl {

    public Player firstPlayer;
    public Player secondPlayer;

    public CompositePlayer(Player rootPlayer, Player subPlayer) {
        super(rootPlayer, subPlayer);
        this.firstPlayer = rootPlayer;
        this.secondPlayer = subPlayer;
    }

    public void stopAll(){
        if (secondPlayer!=null && secondPlayer!=null){
            secondPlayer.stop();
        }
        if (firstPlayer!=null && firstPlayer!=null){
            firstPlayer.stop();
        }
    }

    @Override
    public int getPlayListNextIndex(){
        // Returns -1 when there is no sub player; the root player is never consulted here.
        return secondPlayer != null ? secondPlayer.getPlayListNextIndex() : -1;
    }

    @Override
    public void setLoopEnabled(boolean enable) {

        if (secondPlayer!=null && secondPlayer!=null){
            secondPlayer.setLoopEnabled(enable);
        }
        if (firstPlayer!=null && firstPlayer!=null){
            firstPlayer.setLoopEnabled(enable);
        }
    }

    @Override
    public void setCircleModeStatus(int status) {

        if (secondPlayer!=null && secondPlayer!=null){
            secondPlayer.setCircleModeStatus(status);
        }
        if (firstPlayer!=null && firstPlayer!=null){
            firstPlayer.setCircleModeStatus(status);
        }
    }
}

/*
 * Control contract for next playlist index, looping and circle mode; CompositePlayer implements it
 * by delegating to its players.
 */
package app.player6;

import videocontrol.ControlLayer;

public interface PlayerControl extends ControlLayer {
    //根据播放的位置，得到下一个播放对象的索引
    int getPlayListNextIndex();

    void setLoopEnabled(boolean loopEnabled);

    void setCircleModeStatus(int status);
}

/*
 * PlayerControl implementation in which prepare, play and release all do nothing.
 */
package app.playercontrol;

public class DefaultPlayerControl implements PlayerControl {

    @Override
    public void prepare() {

    }

    @Override
    public void play() {

    }

    @Override
    public void release() {

    }
}

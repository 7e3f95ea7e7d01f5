/*
 * Playback contract of three calls: prepare, play and release.
 */
package app.playercontrol;

public interface PlayerControl {

    void prepare();

    void play();

    void release();

}

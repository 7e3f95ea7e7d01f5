/*
 * Callback fired after a visibility refresh makes the audio player visible.
 */
package app.audioplayer;

public interface RefreshListener {

    void onRefresh();

}

/*
 * Callbacks for the user closing the page and for playback ending.
 */
package com.ralvavan.live.play.video;

public interface PlayStatusListener {

    void clickClosePage();

    void playEnd();
}

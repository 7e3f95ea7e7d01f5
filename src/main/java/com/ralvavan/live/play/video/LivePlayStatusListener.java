/*
 * Callbacks for a network error, the host leaving, and a reload of playback.
 */
package com.ralvavan.live.play.video;

public interface LivePlayStatusListener {

    void netError();

    void ownerLeaveError();

    void loadingAgain();
}

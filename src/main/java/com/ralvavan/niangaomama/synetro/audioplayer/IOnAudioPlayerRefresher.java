/*
 * Callback the audio player controller fires each time it shows the player.
 */
package com.ralvavan.niangaomama.synetro.audioplayer;

public interface IOnAudioPlayerRefresher {
    void onRefresh();
}

package app.videoplayer;

import ui.listeners.MessageSender;

import baby.profile.BabyInfoView;

/**
 * Adds playback commands and callbacks on top of BabyInfoView.
 */
public interface VideoPlayerView extends BabyInfoView {
    void setDataSource(MessageSender sender);
    void onPlay();
    void closePage();
    void stopRefresh();
    void seekTo(long position);
    void setUrl(String url);
    void onComplete();
    void setMuted(boolean muted);
}

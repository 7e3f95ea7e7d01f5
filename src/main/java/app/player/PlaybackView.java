/*
 * View callbacks for a playback screen: show a title, show progress as three strings plus a time
 * value, and toggle loading with a message.
 */
package app.player;

import baby.profile.ContextProvider;

public interface PlaybackView extends ContextProvider {
    void showTitle(String title);
    void showProgress(String s1, String s2, String s3, long time);
    void setLoading(boolean show, String msg);
}

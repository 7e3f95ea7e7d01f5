/*
 * Contract for the player's status layer: loading (optionally mini), error with an optional
 * message resource, 4G tips, and retry or play-by-flow choices sent to a StatusListener.
 */
package dyp.com.library.nico.view.hierachy;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

public interface IVideoStatusHierarchy extends IVideoHierarchy {

    void init();

    boolean isLoadingNow();

    void show4GTips();

    void showError();

    void showError(int resId);

    void showLoading(boolean hasCallback, boolean isMini);

    interface StatusListener {

        void retryPlay();

        void playByFlow(boolean play);

    }

    void setStatusListener(StatusListener listener);
}

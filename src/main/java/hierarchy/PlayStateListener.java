package hierarchy;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * A layer added to the video view that is also told each change the player reports, as a code.
 */
public interface PlayStateListener extends IVideoHierarchy {
    void onPageChanged(int page);
}

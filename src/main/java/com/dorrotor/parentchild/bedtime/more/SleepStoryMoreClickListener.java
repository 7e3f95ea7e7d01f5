/*
 * Callback that passes a selected flag when more album stories are requested.
 */
package com.dorrotor.parentchild.bedtime.more;

public interface SleepStoryMoreClickListener {
    /*
    loadmore专辑睡前故事
     */
    void loadAlbumMoreSleepStory(boolean selected);

}

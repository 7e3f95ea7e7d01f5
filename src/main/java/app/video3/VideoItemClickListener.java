/*
 * Callback fired with the video item that was clicked.
 */
package app.video3;

import com.dorrotor.base_lib.bean.VideoItem;

public interface VideoItemClickListener {
    void onVideoItemClick(VideoItem item);
}

/*
 * Click callback for a single video item in the gallery.
 */
package com.dorrotor.app.post.video.index.adapter;

import com.dorrotor.base_lib.bean.VideoItem;

public interface GalleryVideoItemListener {
    public void onClickVideo(VideoItem videoItem);
}

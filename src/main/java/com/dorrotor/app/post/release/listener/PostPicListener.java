/*
 * Callback pair: delete a given PostImage, or open a label page by position.
 */
package com.dorrotor.app.post.release.listener;

import com.dorrotor.base_lib.bean.PostImage;

public interface PostPicListener {
    void deletePostPicture(PostImage data);

    void openLabelPage(int position);
}

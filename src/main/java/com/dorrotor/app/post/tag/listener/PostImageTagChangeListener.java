/*
 * Callback for changes to the current post image and to the whole image list.
 */
package com.dorrotor.app.post.tag.listener;

import com.dorrotor.base_lib.bean.PostImage;

import java.util.ArrayList;

public interface PostImageTagChangeListener {
    void onCurrentPostImageChange(Boolean isCurrent);
    void onAllPostImagesChange(ArrayList<PostImage> postImages);
}

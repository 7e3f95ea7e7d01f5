/*
 * Callbacks that the album presenter uses to push header data, first page, later pages and
 * messages to the screen.
 */
package com.dorrotor.parentchild.album;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.AlbumStoryListBean;

public interface AlbumStoryListView extends BabyInfoView {
    void showHeader(AlbumStoryListBean albumStoryListBean);

    void showStories(AlbumStoryListBean albumStoryListBean);

    void appendStories(AlbumStoryListBean albumStoryListBean);

    void showToast22(String msg);
}

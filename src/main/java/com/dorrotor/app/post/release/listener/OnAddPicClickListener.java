/*
 * Single-method callback to open an album page, given canAddSize.
 */
package com.dorrotor.app.post.release.listener;

public interface OnAddPicClickListener {
    void openAlbumPage(int canAddSize);
}

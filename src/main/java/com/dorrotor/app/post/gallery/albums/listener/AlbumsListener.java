/*
 * Callback asking for the album at a given list position to be opened.
 */
package com.dorrotor.app.post.gallery.albums.listener;

public interface AlbumsListener {
    void openSpecAlbum(int position);
}

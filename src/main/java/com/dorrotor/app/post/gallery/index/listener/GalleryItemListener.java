/*
 * Gallery item callbacks: select or preview by position, open camera.
 */
package com.dorrotor.app.post.gallery.index.listener;

public interface GalleryItemListener {
    void selectPicture(int position);

    void previewPicture(int position);

    void openCamera();
}

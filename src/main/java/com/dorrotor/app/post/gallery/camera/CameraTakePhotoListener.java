/*
 * Photo capture callbacks: one before success, one after, with the Bitmap.
 */
package com.dorrotor.app.post.gallery.camera;

import android.graphics.Bitmap;

public interface CameraTakePhotoListener {
    void doTakeSuccessBefore();

    void doTakeSuccessAfter(Bitmap bitmap);
}

/*
 * Receives the Bitmap produced once an image has been loaded.
 */
package app.image;

import android.graphics.Bitmap;

public interface ImageCallback {

    void onImageLoaded(Bitmap bitmap);
}

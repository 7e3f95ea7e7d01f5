/*
 * Callback pair that reports either a loaded Bitmap or a failed load.
 */
package image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
    void onLoadFailed();
}

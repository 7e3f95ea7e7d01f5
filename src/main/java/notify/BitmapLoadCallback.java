/*
 * Callback contract that reports either a loaded bitmap with its drawable id or a load failure.
 */
package notify;

import android.graphics.Bitmap;

import baby.profile.ContextProvider;

public interface BitmapLoadCallback extends ContextProvider {

    void onBitmapLoaded(int currentDrawableId, Bitmap bitmap);

    void onLoadFailed();
}

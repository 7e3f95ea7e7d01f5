/*
 * Callback that receives a loaded Bitmap and also carries the ContextProvider contract.
 */
package app.bitmap;

import android.graphics.Bitmap;

import baby.profile.ContextProvider;

/**
 * 图片数据回调接口
 */
public interface BitmapCallback extends ContextProvider {
    void onBitmapLoaded(Bitmap resource);
}

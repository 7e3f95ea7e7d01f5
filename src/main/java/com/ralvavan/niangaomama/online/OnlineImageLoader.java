/*
 * Adapts the UnicornImageLoader interface to the app's Glide-based ImageLoader. loadImage asks for
 * a bitmap at the requested size, or at full size when no usable size is given, and passes the
 * bitmap or a failure to the caller's listener. The request is built from the application context
 * instead of a view or activity.
 */
package com.ralvavan.niangaomama.online;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseApplication;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import media.glide.ImageLoader;

public class OnlineImageLoader implements UnicornImageLoader {

    @Override
    public void loadImage(String url, int width, int height, ImageLoaderListener loaderListener) {

        // A size is used only when both dimensions are positive. If either is zero or negative,
        // for example width 200 and height 0, both fall back to Target.SIZE_ORIGINAL and the
        // bitmap is decoded at full size.
        if (width > 0 && height > 0) {
            // Do nothing
        } else {
            // Load at the original image size
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }

        ImageLoader.withContext(BaseApplication.getInstance().getApplicationContext())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The listener may be null, in which case the outcome is dropped. Failures
                        // reach it as a plain Exception with no cause attached.
                        if (null != loaderListener) {
                            loaderListener.onLoadFailed(new Exception("onLoadFailed"));
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                            Transition<? super Bitmap> transition) {
                        // Success is reported only when the listener is non-null, the same rule as
                        // for failure.
                        if (null != loaderListener) {
                            loaderListener.onLoadComplete(resource);
                        }

                    }
                });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

}

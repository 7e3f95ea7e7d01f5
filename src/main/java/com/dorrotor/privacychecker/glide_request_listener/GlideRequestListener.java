/*
 * A Glide request listener that logs size details for each image it loads. For a Bitmap or
 * BitmapDrawable placed in an ImageView target, it logs the bitmap's formatted byte size and
 * dimensions, the view's dimensions and the model's string form. Neither callback consumes the
 * event, so Glide still handles failures and resources as usual.
 */
package com.dorrotor.privacychecker.glide_request_listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CacheCleaner;

public class GlideRequestListener <R> implements RequestListener<R> {
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // Returning false leaves failure handling, such as showing an error placeholder, to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        try {
            Bitmap bitmap = null;
            String imageSize = null;
            if (resource instanceof Bitmap) {
                bitmap = (Bitmap) resource;
                // A Bitmap's size is its byte count as formatted by CacheCleaner; a BitmapDrawable
                // is first converted through ImageUtils.
                imageSize = CacheCleaner.formatSize(bitmap.getByteCount());
            } else if (resource instanceof BitmapDrawable) {
                bitmap = ImageUtils.drawableToBitmap((BitmapDrawable) resource);
                imageSize = CacheCleaner.formatSize(bitmap.getByteCount());
            }
            // Other resource types, and targets that are not ImageViewTargets, log nothing.
            if (bitmap != null && target instanceof ImageViewTarget) {
                ImageViewTarget imageViewTarget = (ImageViewTarget) target;
                NLog.info("zxm","bitmap size="+imageSize+"  bitmapWidth="+bitmap.getWidth()+"  bitmapHeight="+bitmap.getHeight()+"  imageView w="+((ImageView)imageViewTarget.getView()).getWidth()+"  imageView h="+((ImageView)imageViewTarget.getView()).getHeight()+"  url="+model.toString());
            }

        }catch (Exception e){
            // Any exception, for example from a null model, is printed and ignored, so logging
            // never affects the load.
            e.printStackTrace();
        }
        // Returning false lets Glide set the resource on the target itself.
        return false;
    }
}

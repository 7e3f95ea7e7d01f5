/*
 * Hands a URL to Glide to load into an ImageView, but returns without loading when the context,
 * view or URL is missing or the context is destroyed, and logs any exception Glide throws.
 */
package com.ralvavan.niangaomama.synetro.component.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

/**
 * Loads a micro-page image into a view, skipping empty URLs and destroyed contexts.
 */
public class MicroImageLoadUtil {

    public static void load(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Skips the load so Glide is never started on a context that is already gone.
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        try {
            Glide.with(context).load(url).into(imageView);
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}

/*
 * Loads an image URL into an ImageView through ImageLoader tied to that view, logging any
 * exception instead of throwing.
 */
package app.garrorex;

import android.widget.ImageView;

import com.dorrotor.base_lib.utils.nlog.NLog;

import media.glide.ImageLoader;

public class ImageLoadUtils {

    public static void loadImage(ImageView imageView, String url) {
        try {
            ImageLoader.with(imageView).load(url).into(imageView);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

}

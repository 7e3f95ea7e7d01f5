/*
 * Loads a remote image into an ImageView at a requested width through the app's Glide wrapper,
 * first setting the view's height by ratio.
 */
package evaluation.holder;

import android.widget.ImageView;

import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;

import kotlin.text.StringsKt;

public final class ImageLoader {
    public static final void load(ImageView imageView, String url, int resize) {
        loadImage(imageView, url, resize);
    }

    public static final void loadImage(ImageView imageView, String url, int resize) {
        boolean hasUrl = false;
        // A null, empty or whitespace-only url leaves the view untouched, including any image it
        // already shows.
        if (url != null && !StringsKt.isBlank(url)) {
            hasUrl = true;
        }
        if (!hasUrl) {
            return;
        }
        // Sizing happens before the request starts, using the same resize width that is applied to
        // the url.
        ViewLayoutUtils.applyHeightByRatio(imageView, resize, url);
        media.glide.ImageLoader.with(imageView).load(ImageUrlUtils.resizeImageWidth(url, resize)).into(imageView);
    }
}

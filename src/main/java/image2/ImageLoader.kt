/*
 * Loads a URL into an ImageView through media.glide.ImageLoader with the default options and a
 * one-second cross-fade.
 */
package image2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import media.glide.ImageOptions


object ImageLoader {
    @JvmStatic
    fun loadImage(imageUrl: String?, iv: ImageView, context: Context) {
        // Null, empty or whitespace-only URLs return at once, so the view keeps whatever it showed
        // before.
        if (imageUrl.isNullOrBlank()) return

        media.glide.ImageLoader.with(iv)
            .load(imageUrl)
            .apply(ImageOptions.defaultOptions(context))
            .transition(DrawableTransitionOptions
                .withCrossFade(1000))
            .into(iv)
    }
}

package viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an image of a course essence at a given width, with the view's height set so the whole
 * image shows at its own aspect ratio.
 */
object EssenceImageLoader {

    @JvmStatic
    fun load(imageView: ImageView, url: String?, width: Int) {
        Glide.with(imageView)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val lp = imageView.layoutParams
                    if (lp != null && resource.width > 0) {
                        lp.width = width
                        lp.height = (width.toLong() * resource.height / resource.width).toInt()
                        imageView.layoutParams = lp
                    }
                    imageView.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    imageView.setImageDrawable(placeholder)
                }
            })
    }
}

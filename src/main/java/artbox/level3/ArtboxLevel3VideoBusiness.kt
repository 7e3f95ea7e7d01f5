/*
 * Fills in the artbox variant of the level-3 video business view. It supplies a tablet or phone
 * layout, a random video index from ArtboxVideoIndexes, and a guide GIF and size that switch with
 * playback. The base hierarchy owns businessView and decides when these hooks run.
 */
package artbox.level3

import android.widget.ImageView
import app.course.level.Toggle
import app.dimen.ScreenDimens
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.alnefen.learn.widget.SeriesLevel3VideoBusinessHierarchy
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import kotlin.random.Random

class ArtboxLevel3VideoBusiness(toggle: Toggle) : SeriesLevel3VideoBusinessHierarchy(toggle) {

    override fun getLayoutRes(): Int {
        return if (ScreenDimens.isTablet()) {
            R.layout.artbox_level3_video_business_view_pad
        } else {
            R.layout.artbox_level3_video_business_view
        }
    }

    override fun pickRandomVideoIndex(): Int {
        // random() throws NoSuchElementException if getIndexes() returns an empty collection.
        return ArtboxVideoIndexes.getIndexes().random(Random.Default)
    }

    override fun updateGuideAnimation(isPlaying: Boolean) {
        // Returns before loading a GIF into a view whose context has already been destroyed.
        if (ActivityStackUtils.isContextDestroyed(businessView.context)) {
            return
        }
        // The talking GIF plays while video is playing, and the idle GIF shows otherwise.
        val gifResId: Int = if (isPlaying) {
            R.drawable.artbox_level3_talk
        } else {
            R.drawable.artbox_level3_normal
        }
        ImageLoader.with(businessView.ivGuide).asGif().load(gifResId).into(businessView.ivGuide as ImageView)
    }

    override fun applyGuideSize(isPlaying: Boolean) {
        // Tablets keep the size from their layout. Phones enlarge the guide to 180 dp while
        // playing and shrink it to 140 dp when idle, writing directly into the existing layout
        // params.
        if (!ScreenDimens.isTablet()) {
            if (isPlaying) {
                businessView.ivGuide.layoutParams.width = ScreenUtils.intDpToPx(180)
                businessView.ivGuide.layoutParams.height = ScreenUtils.intDpToPx(180)
            } else {
                businessView.ivGuide.layoutParams.width = ScreenUtils.intDpToPx(140)
                businessView.ivGuide.layoutParams.height = ScreenUtils.intDpToPx(140)
            }
        }
    }
}

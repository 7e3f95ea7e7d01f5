/*
 * Feeds a SliderViewPager an effectively endless run of image cards by mapping huge virtual page
 * indices back onto the real list with modulo. attachPager installs the adapter: it jumps to a
 * middle index so swiping works both ways, then listens for page changes and fits a 400 ms
 * scroller. onPageSelected keeps currentPosition as a real card index, and card clicks report that
 * index.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.cardgroup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import click.ThrottledClickListener
import com.dorrotor.base_lib.synetro.MicroImageBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPageAdapter
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager
import media.glide.ImageLoader
import scroller.FixedDurationScroller

internal class MicroNavCardPagerAdapter(
        microAdapter: BaseMicroAdapter<*, *>,
        private val cards: List<MicroImageBean>,
        private val initPosition: Int,
        private val mStyleWidth: Int,
        private val onCardSelected: (Int) -> Unit,
        private val onCardClick: (Int, MicroImageBean) -> Unit
) : SliderViewPageAdapter(microAdapter, cards, null) {

    private var currentPosition = initPosition

    /**
     * Starts near the middle of the virtual range, aligned to the first card, then offset to the initial card.
     */
    override fun getMiddlePosition(): Int {
        // Rounds HALF_MAX down to a multiple of the card count so the base maps to card 0, then
        // adds the clamped initial index; with 4 cards and initPosition 5, 1073741823 becomes
        // 1073741820 plus 3, which maps back to card 3. Needs at least one card, since coerceIn
        // rejects an empty range.
        return HALF_MAX - HALF_MAX % getRealCount() + initPosition.coerceIn(0, getRealCount() - 1)
    }

    override fun attachPager(pager: SliderViewPager) {
        this.pager = pager
        this.currentPosition = initPosition
        // This adapter is added as listener only after the jump to the middle index, so that jump
        // does not call onPageSelected; currentPosition is set directly above instead.
        pager.clearOnPageChangeListeners()
        pager.setAdapter(this)
        pager.setCurrentItem(getMiddlePosition(), false)
        pager.addOnPageChangeListener(this)
        pager.setIndicatorCount(getRealCount())
        // If the scroller cannot be attached, the error is only logged and the rest of the setup
        // has already run.
        try {
            val fixedDurationScroller = FixedDurationScroller(pager.context)
            fixedDurationScroller.setScrollDuration(400)
            fixedDurationScroller.attachTo(pager)
        } catch (exception: Exception) {
            NLog.e(exception)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageBean = cards[position % getRealCount()]
        val imageView = ImageView(container.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        loadImage(imageView, imageBean)
        container.addView(imageView)
        imageView.setOnClickListener(object : ThrottledClickListener(1000) {
            override fun onThrottledClick(v: View?) {
                // Passes the currently selected real index, not this item's own position, together
                // with this item's bean; the 1000 ms throttle drops repeat taps.
                onCardClick(currentPosition, imageBean)
            }
        })
        return imageView
    }

    private fun loadImage(imageView: ImageView, imageBean: MicroImageBean) {
        try {
            // Skips loading once the hosting context is destroyed; loader errors are logged so
            // they do not abort page creation.
            if (ActivityStackUtils.isContextDestroyed(imageView.context)) {
                return
            }
            ImageLoader.with(imageView)
                    .load(ImageUrlUtils.resizeImageWidth(imageBean.image, mStyleWidth))
                    .placeholder(R.drawable.base_googs_image_load_retangle_placeholder)
                    .into(imageView)
        } catch (exception: Exception) {
            NLog.e(exception)
        }
    }

    override fun onPageSelected(position: Int) {
        val realPosition = position % getRealCount()
        currentPosition = realPosition
        pager?.selectIndicator(realPosition)
        onCardSelected(realPosition)
    }

    companion object {
        private const val HALF_MAX = Int.MAX_VALUE / 2
    }
}

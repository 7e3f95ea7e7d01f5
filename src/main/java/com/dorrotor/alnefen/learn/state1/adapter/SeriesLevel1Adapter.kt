/*
 * Shows a list of course cards in which one card is selected, drawn larger and given a looping
 * highlight on its cover. setCourseData stores the bean and rebinds every card. onBindViewHolder
 * fills each card from the hasBuy, marketingCorner and select fields, then either sizes the card
 * at once or animates its width. A click on an unselected card moves the select flag and rebinds
 * the old and new cards, and itemClickListener fires when the new card finishes growing. A click
 * on the card that is already selected calls itemClickListener at once.
 */
package com.dorrotor.alnefen.learn.state1.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ScreenDimens
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.alnefen.learn.state1.SeriesLevel1Activity
import com.ralvavan.niangaomama.R
import anim.HighlightAnimator
import java.lang.ref.WeakReference

class SeriesLevel1Adapter(
    context: SeriesLevel1Activity
) : RecyclerView.Adapter<SeriesLevel1ViewHolder>(),
    NicoLifecycleObserver {

    /**
     * Holds the source of all items; while it is null getItemCount returns 0.
     */
    private var courseData: AlneFenLevel1Bean? = null
    /**
     * Receives the whole bean and the chosen course, either straight after a click on the selected
     * card or when its grow animation ends.
     */
    var itemClickListener: ((AlneFenLevel1Bean?, AlneFenLevel1CourseBean) -> Unit)? = null
    /**
     * Set by a click that changes the selection and cleared by SelectAnimationListener, so an
     * animation caused by some other rebind does not fire itemClickListener.
     */
    private var animationPending = false
    /**
     * Keeps the last holder that started a highlight, so onDestroy can stop its animator.
     */
    private var selectedHolder: SeriesLevel1ViewHolder? = null

    /**
     * Records the time in milliseconds of the last accepted click.
     */
    private var lastClickTime: Long = 0L
    /**
     * Together with previousPosition, marks the only two cards that animate when rebound.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var previousPosition = RecyclerView.NO_POSITION

    /**
     * The first bind, and any later bind of a card outside the selection change, sets sizes
     * directly. The other later binds go through animateSelection.
     */
    private var firstBind = true

    init {
        attachLifecycle(context)
    }

    fun getCourseBean(position: Int): AlneFenLevel1CourseBean? {
        // Returns null when the bean or its list is null; a position outside the list is not
        // checked here.
        return courseData?.courseList?.get(position)
    }

    fun getItemWidth(isActive: Boolean): Int {
        // Card width marks the selected size and card height the unselected one, and both sides of
        // contentLayout take this value, so the content stays square.
        return if (isActive) ScreenDimens.getCardWidth() else ScreenDimens.getCardHeight()
    }

    /**
     * Keeps at most the first three characters, so "Phonics" becomes "Pho", and null gives an
     * empty string.
     */
    fun abbreviateTitle(title: String?) = title?.take(3) ?: ""

    override fun onBindViewHolder(holder: SeriesLevel1ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = getCourseBean(position) ?: return

        // Bought courses use the normal image, unbought ones with a non-blank corner text use the
        // market image, and the rest use the lock image.
        val backgroundRes = when {
            item.hasBuy == 1 -> item.imageResNormalId
            !item.marketingCorner.isNullOrBlank() -> item.imageResMarketId
            else -> item.imageResLockId
        }

        holder.coverImage.setBackgroundResource(backgroundRes)

        val shortTitle = "${item.stageDesc} ${abbreviateTitle(item.title)}"
        holder.smallLevelName.text = shortTitle
        holder.smallLevelName.visibility = if (item.select) View.GONE else View.VISIBLE
        holder.bigNameLayout.visibility = if (item.select) View.VISIBLE else View.GONE

        // The corner tip shows only on unbought courses that have corner text: the small tip on
        // unselected cards and the big tip below on the selected card.
        val showSmallTip = item.hasBuy != 1 && !item.marketingCorner.isNullOrBlank() && !item.select
        holder.smallStageTip.visibility = if (showSmallTip) View.VISIBLE else View.GONE
        if (showSmallTip) {
            holder.smallStageTip.text = item.marketingCorner
            holder.smallStageTip.requestFocus()
        }

        val showBigTip = item.hasBuy != 1 && !item.marketingCorner.isNullOrBlank() && item.select
        holder.bigStageTip.visibility = if (showBigTip) View.VISIBLE else View.GONE
        if (showBigTip) {
            holder.bigStageTip.text = item.marketingCorner
            holder.bigStageTip.requestFocus()
        }

        // Binding a selected item records its position, so after setCourseData the data's select
        // flag decides the selection.
        if (item.select) {
            selectedPosition = position
            holder.bigLevelName.text = shortTitle
            holder.progressText.text = "${item.learnNum}/${item.totalNum}"
            holder.progressBar.max = item.totalNum
            holder.progressBar.progress = item.learnNum
            startHighlightAnimation(holder)
        } else {
            // A recycled holder can still carry a selected card's animator, so every unselected
            // bind clears it.
            cancelHighlightAnimation(holder)
        }

        // After a click moves the selection from 2 to 5, cards 2 and 5 animate and any other card
        // is sized at once. firstBind applies only to the very first bind.
        if (firstBind || (position != selectedPosition && position != previousPosition)) {
            val initialWidth = getItemWidth(item.select)
            holder.itemView.layoutParams.width = initialWidth
            holder.contentLayout.layoutParams.width = initialWidth
            holder.contentLayout.layoutParams.height = initialWidth
            firstBind = false
        } else {
            animateSelection(holder, position, item)
        }

        // 点击事件
        RxHelper.throttleClick(Runnable { handleItemClick(item, position) }, 1000, holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesLevel1ViewHolder {
        // Both layouts must contain every id that SeriesLevel1ViewHolder looks up.
        val layoutId = if (!ScreenDimens.isTablet()) {
            R.layout.series_activity_level1_adapter_item
        } else {
            R.layout.series_activity_level1_adapter_pad_item
        }
        return SeriesLevel1ViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return courseData?.courseList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCourseData(data: AlneFenLevel1Bean) {
        this.courseData = data
        // Rebinds all cards without resetting the selection fields or firstBind.
        notifyDataSetChanged()
    }

    fun startHighlightAnimation(holder: SeriesLevel1ViewHolder) {
        cancelHighlightAnimation(holder)
        // Moves the cover between -5 and 25 over a 600 ms cycle, reversing direction and repeating
        // until cancelHighlightAnimation stops it.
        val animator = HighlightAnimator.of(holder.coverImage)
            .setRange(-5f, 25f)
            .setDuration(600)
            .setRepeatMode(ValueAnimator.REVERSE)
            .setRepeatCount(ValueAnimator.INFINITE)
            .start()
        // Stores the animator in the view's tag so that any later bind of this view can find and
        // stop it.
        holder.coverImage.tag = WeakReference(animator)
        selectedHolder = holder
    }

    fun animateSelection(
        holder: SeriesLevel1ViewHolder,
        position: Int,
        item: AlneFenLevel1CourseBean
    ) {
        // Only the newly and previously selected cards change size.
        if (position != selectedPosition && position != previousPosition) return

        // Selecting a card grows it from card height to card width, and deselecting shrinks it the
        // other way.
        val startWidth = if (item.select) ScreenDimens.getCardHeight() else ScreenDimens.getCardWidth()
        val endWidth = if (item.select) ScreenDimens.getCardWidth() else ScreenDimens.getCardHeight()

        val animator = if (item.select) {
            ValueAnimator.ofInt(startWidth, endWidth)
        } else {
            ValueAnimator.ofInt(startWidth, endWidth)
        }

        animator.duration = 500
        // Each frame writes the same value to the item width and to both sides of contentLayout,
        // then requests layout so the change is drawn.
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            holder.itemView.layoutParams.width = value
            holder.itemView.requestLayout()

            holder.contentLayout.layoutParams.width = value
            holder.contentLayout.layoutParams.height = value
            holder.contentLayout.requestLayout()
        }

        // The listener holds the item rather than the holder, so it reads the item's select flag
        // as it stands when the animation ends.
        animator.addListener(SelectAnimationListener(item, this))
        animator.start()
    }

    /**
     * With no tag, only the view animation and translationY are cleared.
     */
    fun cancelHighlightAnimation(holder: SeriesLevel1ViewHolder) {
        (holder.coverImage.tag as? WeakReference<*>)?.let {
            (it.get() as? HighlightAnimator)?.apply {
                stop()
                reset()
            }
            it.clear()
        }
        holder.coverImage.clearAnimation()
        holder.coverImage.tag = null
        holder.coverImage.translationY = 0f
    }

    fun handleItemClick(item: AlneFenLevel1CourseBean, position: Int) {
        val currentTime = System.currentTimeMillis()
        // This check comes on top of the 1000 ms throttle set on the view in onBindViewHolder.
        if (currentTime - lastClickTime < 1000) return
        lastClickTime = currentTime

        // The select flags move before notifying, so both rebinds read the new flags and animate.
        if (selectedPosition != position) {
            if (selectedPosition >= 0) {
                getCourseBean(selectedPosition)?.apply { select = false }
            }
            item.select = true
            animationPending = true

            // previousPosition must be copied before selectedPosition changes.
            previousPosition = selectedPosition
            selectedPosition = position

            notifyItemChanged(position)
            notifyItemChanged(previousPosition)
        } else {
            // A click on the already selected card skips the animation.
            itemClickListener?.invoke(courseData, item)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the highlight still running on the last selected holder.
        selectedHolder?.let { cancelHighlightAnimation(it) }
        selectedHolder = null
    }

    /**
     * Declared nested rather than inner, so it reaches the adapter only through the reference it
     * is given.
     */
    private class SelectAnimationListener(
        private val item: AlneFenLevel1CourseBean,
        private val adapter: SeriesLevel1Adapter
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Only the growing card fires, because the shrinking card's item has select set to
            // false. Clearing the flag keeps later animations from firing again.
            if (item.select && adapter.animationPending) {
                adapter.itemClickListener?.invoke(adapter.courseData, item)
                adapter.animationPending = false
            }
        }
    }
}

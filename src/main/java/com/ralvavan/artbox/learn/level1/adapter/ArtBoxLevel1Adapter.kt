/*
 * Turns one level 1 bean into a row of stage cards. setLevel1Data stores the whole bean and
 * redraws every row. Each bind looks up its course by position, scales the icon for tablet or
 * phone, and sets the icons, lock and progress. It then wires a click that passes the stored bean
 * and that course to the listener from setOnCourseClickListener. All rows share one click
 * timestamp, so the throttle covers the whole list rather than each card.
 */
package com.ralvavan.artbox.learn.level1.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ScreenDimens
import com.dorrotor.alnefen.learn.state1.SeriesLevel1Activity
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.ralvavan.niangaomama.R
import java.util.concurrent.TimeUnit

/**
 * Minimum gap between two reported taps, 1000 ms.
 */
@JvmField
val DELAY_TIME = TimeUnit.SECONDS.toMillis(1)

//普通大图
private const val NORMAL_IMAGE_FRACTION = 0.9F
//padding图（图片带边框）
private const val PAD_IMAGE_FRACTION = 0.8F

/**
 * Horizontal list of the art box stages on the level 1 page. The selected stage shows its
 * animated (gif) icon, the others their normal icon, an unbought stage its lock; a tap on a card
 * reports the level data and the tapped course, at most once per [DELAY_TIME].
 */
class ArtBoxLevel1Adapter(private val context: SeriesLevel1Activity) : RecyclerView.Adapter<ArtBoxLevel1ViewHolder>() {

    /**
     * Null until setLevel1Data is called; every bind reads its course from this bean.
     */
    private var level1Data: AlneFenLevel1Bean? = null
    private var courseClickListener: ((AlneFenLevel1Bean?, AlneFenLevel1CourseBean) -> Unit)? = null
    /**
     * Shared by all rows. The first tap always passes because it starts at 0.
     */
    private var lastClickTime = 0L

    fun setOnCourseClickListener(listener: (AlneFenLevel1Bean?, AlneFenLevel1CourseBean) -> Unit) {
        courseClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLevel1Data(data: AlneFenLevel1Bean) {
        // The new bean may change every row at once, so the whole list is redrawn.
        level1Data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtBoxLevel1ViewHolder {
        val layoutId = if (ScreenDimens.isTablet()) R.layout.artbox_activity_level1_adapter_pad_item else R.layout.artbox_activity_level1_adapter_item
        return ArtBoxLevel1ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
    }

    /**
     * Zero rows before any data arrives or when the bean has no course list.
     */
    override fun getItemCount(): Int = level1Data?.courseList?.size ?: 0

    override fun onBindViewHolder(holder: ArtBoxLevel1ViewHolder, position: Int) {
        // If the position is past the list or the data is missing, the method returns and the
        // recycled row keeps its old content.
        val item = level1Data?.courseList?.getOrNull(position) ?: return
        // On tablets the icons carry a border and shrink to 80%; on phones they shrink to 90%.
        val fraction = if (ScreenDimens.isTablet()) PAD_IMAGE_FRACTION else NORMAL_IMAGE_FRACTION
        holder.stageIcon.scaleX = fraction
        holder.stageIcon.scaleY = fraction
        holder.stageIcon.setImageResource(if (item.select) item.imageResGifId else item.imageResNormalId)
        // Only hasBuy == 1 counts as bought; any other value shows the lock.
        holder.lockIcon.visibility = if (item.hasBuy == 1) View.GONE else View.VISIBLE
        holder.lockIcon.setImageResource(item.imageResLockId)
        holder.titleIcon.setImageResource(item.imageResTitleIconId)
        val color = ContextCompat.getColor(context, item.progressTextColorId)
        holder.progressText.text = "${item.learnNum}/${item.totalNum}"
        holder.progressText.setTextColor(color)
        // Example: 3 of 12 learned gives 0.25. A total of 0 draws empty progress instead of
        // dividing by zero.
        holder.progressView.setProgress(if (item.totalNum > 0) item.learnNum.toFloat() / item.totalNum else 0f, color)
        holder.itemView.setOnClickListener {
            val now = System.currentTimeMillis()
            // Example: taps at 0 ms and 600 ms report only the first. A tap at 1000 ms is
            // reported, because the check uses strictly less than.
            if (now - lastClickTime < DELAY_TIME) return@setOnClickListener
            lastClickTime = now
            courseClickListener?.invoke(level1Data, item)
        }
    }
}

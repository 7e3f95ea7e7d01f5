/*
 * Feeds a RecyclerView with level-2 course rows, choosing each row's kind from its bean's itemType
 * and inflating a phone or tablet layout for it. Assigning courseList replaces the data and
 * redraws every row. Binding gives navigator rows a click that passes nextChapter to the listener.
 * It fills content rows with a cover, a numbered title, tags, a lock and a progress area. Whether
 * a content row counts as available (hold) sets its colours, lock, overlay and progress state, and
 * decides which listener call or toast its click produces. Gap rows and fallback rows are created
 * but never bound.
 */
package com.ralvavan.artbox.learn.level2.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.artbox.level2.SeriesRelaListener
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import app.dimen.ScreenDimens
import series.level2.util.SeriesLevel2Utils

/**
 * The constructor holds only the context used for inflating and for resizing images; the data and
 * the listener are assigned later through properties.
 */
class ArtBoxLevel2CourseListAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null and empty both give zero rows. Every assignment refreshes the whole list without
     * diffing, so all visible holders are rebound.
     */
    var courseList: List<AlneFenLevel2RelaBean>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * While this is null, row clicks still fire but do nothing.
     */
    var listener: SeriesRelaListener? = null

    override fun getItemCount(): Int {
        return courseList?.size ?: 0
    }

    /**
     * Returns null only when courseList is null; a position outside the list makes get throw
     * rather than return null.
     */
    fun getCourseItem(position: Int): AlneFenLevel2RelaBean? {
        return courseList?.get(position)
    }

    // 101: 导航, 103: 课程内容, 104: 间隔, 其他: 错误占位
    override fun getItemViewType(position: Int): Int {
        val courseItem = getCourseItem(position)
        // A missing list or a null itemType yields 105, which onCreateViewHolder does not match,
        // so the row becomes an empty error row.
        return courseItem?.itemType ?: 105
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                // Each known type checks ScreenDimens.isTablet() when the holder is created. An
                // unknown type gets a bare View with nothing inflated.
                val view = LayoutInflater.from(mContext).inflate(if (ScreenDimens.isTablet()) R.layout.artbox_activity_level2_adapter_navigator_pad_item else R.layout.artbox_activity_level2_adapter_navigator_item, parent, false)
                ArtBoxLevel2CourseListNavigatorViewHolder(view)
            }
            103 -> {
                val view = LayoutInflater.from(mContext).inflate(if (ScreenDimens.isTablet()) R.layout.artbox_activity_level2_adapter_content_pad_item else R.layout.artbox_activity_level2_adapter_content_item, parent, false)
                ArtBoxLevel2CourseListContentViewHolder(view)
            }
            104 -> {
                val view = LayoutInflater.from(mContext).inflate(if (ScreenDimens.isTablet()) R.layout.artbox_activity_level2_adapter_cross_pad_gap_item else R.layout.artbox_activity_level2_adapter_cross_gap_item, parent, false)
                ArtBoxLevel2CourseListCrossGapViewHolder(view)
            }
            else -> {
                val view = View(mContext)
                ArtBoxLevel2CourseListErrorViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row whose bean is missing keeps whatever it showed before. Type 104 and unknown types
        // have no binding because their views carry no data.
        val courseItem = getCourseItem(position) ?: return
        when (holder.itemViewType) {
            101 -> handleNavigatorViewHolder(holder, courseItem)
            103 -> handleContentViewHolder(holder, courseItem)
        }
    }

    private fun handleNavigatorViewHolder(holder: RecyclerView.ViewHolder, bean: AlneFenLevel2RelaBean) {
        holder as ArtBoxLevel2CourseListNavigatorViewHolder
        // The bean is captured on each bind, so a recycled holder's click always reports the
        // chapter of its current row.
        RxHelper.viewClick({
            listener?.onToggleChanged(bean.nextChapter)
        }, holder.nextStage)
    }

    private fun handleContentViewHolder(holder: RecyclerView.ViewHolder, bean: AlneFenLevel2RelaBean) {
        // The cast relies on getItemViewType having routed type 103 to a content holder; any other
        // holder here would throw.
        holder as ArtBoxLevel2CourseListContentViewHolder

        // The cover URL is resized to the item image width in pixels before loading.
        ImageLoader.with(holder.cover)
            .load(ImageUrlUtils.resizeImageWidth(bean.frontCoverUrl, mContext.resources.getDimensionPixelOffset(R.dimen.artbox_level2_item_image_width)))
            .into(holder.cover)

        // 序号+标题
        val itemNumberIndex = if (bean.itemNumberIndex > 9) "${bean.itemNumberIndex}" else "0${bean.itemNumberIndex}"
        // The index is zero-padded below 10, so index 7 with title X shows "07 X" and index 12
        // shows "12 X".
        holder.title.text = "$itemNumberIndex ${bean.title}"

        // 最近学习
        val lastLearn = bean.lastLearn == 1 && bean.hasBuy == 1
        // The tag shows only for a bought course with lastLearn == 1, and the GIF is loaded only
        // when the tag is shown.
        holder.lastLearnTag.visibility = if (lastLearn) View.VISIBLE else View.GONE
        if (lastLearn) {
            ImageLoader.with(holder.lastLearnTag).asGif().load(R.drawable.artbox_level2_last_learn).into(holder.lastLearnTag)
        }

        // 课程勋章
        holder.medal.visibility = if (bean.medal > 0) View.VISIBLE else View.GONE

        // A row is available when it is bought or onTrailStatus is 3 or 4, and saleStatus is also
        // 1. For example, hasBuy 1 with saleStatus 2 gives false, so the row is locked and greyed.
        // Its title and tip then use the same colours at 0x35 alpha.
        val hold = if (bean.hasBuy == 1 || bean.onTrailStatus == 3 || bean.onTrailStatus == 4) {
            bean.saleStatus == 1
        } else {
            false
        }

        // 延展课标签
        holder.expandClassTag.visibility = if (bean.expandClass && hold) View.VISIBLE else View.GONE

        // 锁
        holder.lock.visibility = if (hold) View.GONE else View.VISIBLE

        // 灰色蒙层
        holder.grayCover.visibility = if (hold) View.GONE else View.VISIBLE

        // 标题颜色
        holder.title.setTextColor(Color.parseColor(if (hold) "#333333" else "#35333333"))

        // 进度提示文字
        holder.progressTip.setTextColor(Color.parseColor(if (hold) "#653E00" else "#35653E00"))

        // 进度相关
        if (hold) {
            // Every branch sets the tip, bar, background and full icon together, because a
            // recycled holder keeps whatever the previous row left. playPercent 0 means not
            // started, so the tip reads go-study for bought rows and free-trial otherwise.
            if (bean.playPercent == 0f) {
                holder.progressTip.visibility = View.VISIBLE
                holder.progressTip.text = if (bean.hasBuy == 1) "去学习" else "免费试看"
                holder.levelProgress.visibility = View.GONE
                holder.progressLay.setBackgroundResource(fullProgressBackground)
                holder.progressFull.visibility = View.GONE
            } else {
                // A finished bought row shows only the full icon. A finished trial row falls back
                // to the free-trial tip.
                if (bean.hasFinished == 1) {
                    if (bean.hasBuy == 1) {
                        holder.progressTip.visibility = View.GONE
                        holder.levelProgress.visibility = View.GONE
                        holder.progressLay.setBackgroundResource(originalProgressBackground)
                        holder.progressFull.visibility = View.VISIBLE
                    } else {
                        holder.progressTip.visibility = View.VISIBLE
                        holder.progressTip.text = "免费试看"
                        holder.levelProgress.visibility = View.GONE
                        holder.progressLay.setBackgroundResource(fullProgressBackground)
                        holder.progressFull.visibility = View.GONE
                    }
                } else {
                    holder.progressTip.visibility = View.VISIBLE
                    holder.progressTip.text = if (bean.hasBuy == 1) "继续学习" else "免费试看"
                    holder.levelProgress.visibility = View.VISIBLE
                    // playPercent is read as a 0..1 fraction: 0.456 gives progress 45, because
                    // toInt truncates.
                    holder.levelProgress.progress = (bean.playPercent * 100).toInt()
                    holder.progressLay.setBackgroundResource(originalProgressBackground)
                    holder.progressFull.visibility = View.GONE
                }
            }
        } else {
            // An unavailable row always shows the go-study tip with no bar, even when it has
            // progress.
            holder.progressTip.visibility = View.VISIBLE
            holder.progressTip.text = "去学习"
            holder.levelProgress.visibility = View.GONE
            holder.progressLay.setBackgroundResource(originalProgressBackground)
            holder.progressFull.visibility = View.GONE
        }

        // Both hold and bean are fixed at bind time, so the click acts on the state shown, not on
        // later changes to the data.
        RxHelper.viewClick({
            onCourseItemClick(hold, this, bean)
        }, holder.contentLay)
    }

    /**
     * These are getters rather than stored values, so isTablet() is checked on every bind.
     */
    val originalProgressBackground get() = if (ScreenDimens.isTablet()) R.drawable.artbox_activity_level2_adapter_pad_item_progress_lay_original_bg else R.drawable.artbox_activity_level2_adapter_item_progress_lay_original_bg

    val fullProgressBackground get() = if (ScreenDimens.isTablet()) R.drawable.artbox_activity_level2_adapter_pad_item_progress_lay_full_bg else R.drawable.artbox_activity_level2_adapter_item_progress_lay_full_bg

    companion object {

        /**
         * Available rows go to onSeriesRelaRemoved, and unavailable unbought rows go to
         * onSeriesRelaSelected. An unavailable bought row shows a toast: off shelf for saleStatus
         * 2, or the update time for saleStatus 3. Any other saleStatus does nothing.
         */
        private fun onCourseItemClick(hold: Boolean, adapter: ArtBoxLevel2CourseListAdapter, bean: AlneFenLevel2RelaBean) {
            if (hold) {
                adapter.listener?.onSeriesRelaRemoved(bean)
            } else {
                if (bean.hasBuy == 0) {
                    adapter.listener?.onSeriesRelaSelected(bean)
                } else {
                    if (bean.saleStatus == 2) {
                        ToastUtils2.showDefaultToast("课程已下架~")
                    } else if (bean.saleStatus == 3) {
                        ToastUtils2.showDefaultToast("本节课程将在${SeriesLevel2Utils.formatOnSaleTime(bean.onSaleTime)}更新，敬请期待~")
                    }
                }
            }
        }
    }
}

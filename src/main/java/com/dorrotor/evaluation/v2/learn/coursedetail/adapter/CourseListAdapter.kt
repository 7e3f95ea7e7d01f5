/*
 * Binds a list of CourseSource rows with single selection. selectedPosition mirrors the `select`
 * flag on the items. Clicks are throttled and only ask the CourseCallback to act: onSelected for
 * selectable rows and onRetry for locked ones. The highlight moves only when selectItem is called.
 * In editable mode, unlearned rows show a lock unless showLearned is set. Welcome-audio rows hide
 * the tag and icons and get a fixed title prefix.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback8.LessonTracker
import app.course2.CourseCallback
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseDetailCourseListItemBinding
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader

@SuppressLint("NotifyDataSetChanged")
class CourseListAdapter(
    private val mContext: Context,
    var editable: Boolean = false,
    var showLearned: Boolean = false) : RecyclerView.Adapter<CourseListViewHolder>() {

    private var itemClickListener: CourseCallback? = null

    private val selectedTextColor = Color.parseColor("#F96E55")
    private val selectedStrokeColor = Color.parseColor("#ED654D")
    private val normalTextColor = Color.parseColor("#161721")

    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1

    /**
     * Replacing the list does not reset selectedPosition; it is only re-read from `select` flags
     * as rows bind.
     */
    var items : MutableList<CourseSource>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setCourseCallback(viewCallback: CourseCallback) {
        itemClickListener = viewCallback
    }

    /**
     * The stored position is reset only when an item exists there, and only that row is redrawn.
     */
    fun clearSelection() {
        if (selectedPosition != -1) {
            getItem(selectedPosition)?.run {
                this.select = false
                notifyItemChanged(selectedPosition)
                selectedPosition = -1
            }
        }
    }

    /**
     * showLearnedFlag：是否显示视频已学完标签
     * keepLockedState：是否保持"已锁定"状态，不保持时刷新整个列表，否则只刷新变化的条目
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int, showLearnedFlag: Boolean, keepLockedState: Boolean) {
        this.showLearned = showLearnedFlag
        // showLearned is already stored before this early return, but no row is redrawn.
        if (position == selectedPosition) {
            return
        }

        // When editable, locks are showing and keepLockedState is false, a single
        // notifyDataSetChanged rebinds every row so lock icons match the new showLearned.
        // Otherwise only the old and new rows are redrawn.
        val hasDirtyState: Boolean = editable && !showLearned && !keepLockedState
        if (selectedPosition != -1) {
            getItem(selectedPosition)?.run {
                this.select = false
                if (!hasDirtyState) {
                    notifyItemChanged(selectedPosition)
                }
            }
        }

        selectedPosition = position
        getItem(position)?.run {
            this.select = true
            if (hasDirtyState) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size?: 0
    }

    /**
     * A null list returns null, while an out-of-range position on a non-null list throws.
     */
    fun getItem(position: Int): CourseSource? {
        return items?.get(position)
    }

    fun isSelectable(item: CourseSource?): Boolean {
        // The elvis expression binds before `||`. A row is selectable if it is welcome audio, if
        // the list is not editable, or if showLearned is set or hasLearned is 1. An editable,
        // unlearned row with showLearned false is not selectable and leads to onRetry.
        return item?.isWelcomeAudio ?: false || !editable || (editable && (showLearned || item?.hasLearned == 1))
    }

    private fun handleItemClick(position: Int) {
        // Clicking the row that is already selected does nothing.
        if (selectedPosition == position) {
            return
        }

        if (isSelectable(getItem(position))) {
            itemClickListener?.onSelected(position)
        } else {
            itemClickListener?.onRetry()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseListViewHolder {
        // Inflate the custom layout
        return CourseListViewHolder(EvaluationChildEducationCourseDetailCourseListItemBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(holder: CourseListViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Set item views based on your views and data model
        getItem(position)?.let { data ->
            if (data.select) {
                // Binding takes over a `select` flag set elsewhere, so selectedPosition follows
                // the data.
                selectedPosition = position
            }

            if (data.isWelcomeAudio) {
                holder.binding.ivLearned.visibility = GONE
                holder.binding.tvTag.visibility = GONE
                holder.binding.ivLock.visibility = GONE
                // isHeadAudio chooses between the welcome-song and goodbye-song prefix.
                holder.binding.tvCourseTitle.text = if (data.isHeadAudio) {
                    "欢迎歌：${data.title}"
                } else {
                    "再见歌：${data.title}"
                }
            } else {
                holder.binding.tvCourseTitle.text = itemClickListener?.formatTitle(data, position)
                // tag
                val hasTag = data.tagName.isNotBlank()
                holder.binding.tvTag.visibility = if (hasTag) VISIBLE else GONE
                if (hasTag) {
                    holder.binding.tvTag.text = data.tagName
                    // When no tag style is returned, the text colour and background are left as
                    // they were.
                    val musicTagBg = LessonTracker.getMusicTagBg()
                    musicTagBg?.apply {
                        holder.binding.tvTag.setTextColor(musicTagBg.color)
                        holder.binding.tvTag.setBackgroundResource(musicTagBg.bgResId)
                    }
                }
                // The lock shows only when editable, showLearned is false and hasLearned is not 1.
                if (editable) {
                    if (showLearned) {
                        holder.binding.ivLock.visibility = GONE
                    } else {
                        holder.binding.ivLock.visibility = if (data.hasLearned == 1) GONE else VISIBLE
                    }
                } else {
                    holder.binding.ivLock.visibility = GONE
                }
                holder.binding.ivLearned.visibility = if (data.hasLearned == 1) VISIBLE else GONE
            }

            // Selected rows get a coloured stroke and a coloured bold title; other rows get a
            // transparent stroke.
            holder.binding.imageStroke.setStrokeColor(if (data.select) {
                selectedTextColor
            } else {
                Color.TRANSPARENT
            })

            ImageLoader.with(mContext)
                    .load(ImageUrlUtils.resizeImageWidth(data.frontCoverUrl, mContext.resources.getDimensionPixelOffset(R.dimen.evaluation_child_education_course_detail_item_width)))
                    .into(holder.binding.imageCourse)

            holder.binding.tvCourseTitle.setTextColor(if (data.select) {
                selectedStrokeColor
            } else {
                normalTextColor
            })
            holder.binding.tvCourseTitle.paint.isFakeBoldText = data.select

            // The click handler keeps the position from bind time and fires at most once per 1000
            // ms.
            RxHelper.throttleClick(Runnable {
                handleItemClick(position)
            }, 1000, holder.itemView)
        }
    }
}

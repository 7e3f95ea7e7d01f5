/*
 * Binds a list of CourseSource into rows showing a cover, tag, name, subtitle, learned mark and
 * lock mark, and highlights the selected row. Selection lives both in each item's select flag and
 * in selectPos; binding copies the flag into selectPos, and updateSelectPos writes the flag on the
 * caller's objects. The trial flags trail and hasTrailCount decide which rows show a lock and
 * whether a tap calls selectLesson or showLockCourseTip.
 */
package com.dorrotor.evaluation.v2.learn.view.video.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.utils.AliOssPhotoUtils
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationVideoChooseLessonItemBinding
import com.ralvavan.niangaomama.R
import dyp.com.library.nico.util.FilterClickListener

internal class ChooseLessonAdapter(private val context: Context, val listener: ChildEducationVideoLessonSelectListener?) : RecyclerView.Adapter<ChooseLessonItemViewHolder>() {
    /**
     * Set by the dialog and read both when binding rows and when a row is tapped.
     */
    var trail: Boolean = false
    var hasTrailCount: Boolean = false
    private val selectImageStrokeColor: Int = Color.parseColor("#F96E55")
    private val selectCourseNameColor: Int = Color.parseColor("#ED654D")
    var totalPlayList: List<CourseSource>?= null
    /**
     * Computed once at construction: dialog width minus side padding on both sides, e.g. 300px - 2
     * * 20px = 260px.
     */
    private var imageWidth: Int = context.resources.getDimensionPixelOffset(
            R.dimen.child_education_video_choose_lesson_dialog_width
    ) - context.resources.getDimensionPixelOffset(
            R.dimen.child_education_video_choose_lesson_dialog_side_padding
    ) * 2
    /**
     * -1 means no row is selected.
     */
    var selectPos: Int = -1

    fun setData(totalPlayList: List<CourseSource>?) {
        this.totalPlayList = totalPlayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseLessonItemViewHolder {
        val binding = EvaluationChildEducationVideoChooseLessonItemBinding.inflate(
                LayoutInflater.from(context), parent, false
        )
        return ChooseLessonItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChooseLessonItemViewHolder, position: Int) {
        val lesson = getItem(position) ?: return
        // selectPos follows the model flag, so it ends up at the last bound row whose flag is
        // true.
        if (lesson.select) {
            selectPos = position
        }
        // Stroke colour 0 is fully transparent, so unselected rows show no outline.
        holder.binding.ivStroke.setStrokeColor(if (lesson.select) selectImageStrokeColor else 0)
        holder.binding.ivStroke.layoutParams.width = imageWidth
        holder.binding.ivCourse.layoutParams.width = imageWidth
        // The image URL is requested at imageWidth, matching the width set on the view just above.
        Glide.with(holder.binding.ivCourse)
                .load(AliOssPhotoUtils.limitWidthSize(lesson.frontCoverUrl, imageWidth))
                .into(holder.binding.ivCourse)
        // Welcome-audio items never show a tag, even when tagName is set.
        val hasTag = !lesson.tagName.isBlank() && !lesson.isWelcomeAudio
        holder.binding.tvTag.visibility = if (hasTag) View.VISIBLE else View.GONE
        if (hasTag) {
            holder.binding.tvTag.text = lesson.tagName
            val tagItem = getChildEducationCourseTagBgItem()
            if (tagItem != null) {
                holder.binding.tvTag.setTextColor(tagItem.color)
                holder.binding.tvTag.setBackgroundResource(tagItem.bgResId)
            }
        }
        holder.binding.tvCourseName.setTextColor(if (lesson.select) selectCourseNameColor else Color.WHITE)
        holder.binding.tvCourseName.paint.isFakeBoldText = lesson.select
        // A welcome item gets the welcome prefix only at index 0 and the goodbye prefix only at
        // the last index; for 5 items that means 0 and 4, and a welcome item anywhere else uses
        // the numbered format.
        holder.binding.tvCourseName.text = if (lesson.isWelcomeAudio && position == 0) {
            "欢迎歌：${lesson.title}"
        } else if (lesson.isWelcomeAudio && position == itemCount - 1) {
            "再见歌：${lesson.title}"
        } else {
            String.format(
                    context.getString(R.string.child_education_video_play_list_course_name),
                    lesson.itemIndex,
                    lesson.title
            )
        }
        val hasSubTitle = !lesson.subTitle.isBlank()
        holder.binding.tvSubTitle.visibility = if (hasSubTitle) View.VISIBLE else View.GONE
        if (hasSubTitle) {
            holder.binding.tvSubTitle.text = lesson.subTitle
        }
        holder.binding.ivLearned.visibility = if (lesson.hasLearned == 1 && !lesson.isWelcomeAudio) View.VISIBLE else View.GONE
        // The lock shows only when all hold: trial mode, not learned, not welcome audio, and no
        // trial count left.
        holder.binding.ivLock.visibility = if (trail && lesson.hasLearned == 0 && !lesson.isWelcomeAudio && !hasTrailCount) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(object : FilterClickListener() {
            override fun onFilterClick(v: View) {
                // The position captured at bind time is used; tapping the already-selected row
                // does nothing.
                if (selectPos != position) {
                    if (isItemCanPlay(getItem(position))) {
                        listener?.selectLesson(position)
                    } else {
                        listener?.showLockCourseTip()
                    }
                }
            }
        })
    }

    fun getItem(position: Int): CourseSource? {
        // Null when there is no list; an index outside the list throws from List.get.
        return totalPlayList?.get(position)
    }

    override fun getItemCount(): Int {
        return totalPlayList?.size ?: 0
    }
    fun isItemCanPlay(courseSource: CourseSource?): Boolean {
        // Playable when any holds: welcome audio, not in trial, trial count available, or already
        // learned; e.g. trail=true, hasTrailCount=false, hasLearned=0 gives false and the lock
        // tip.
        return courseSource?.isWelcomeAudio == true || !trail || hasTrailCount || courseSource?.hasLearned==1
    }
    fun updateSelectPos(pos: Int) {
        if (pos == -1 || pos == selectPos) {
            return
        }
        // In locked trial mode the whole list is redrawn once instead of refreshing two single
        // rows.
        val isRefreshAll = trail&&!hasTrailCount
        if (selectPos != -1) {
            val current = getItem(selectPos)
            if (current != null) {
                // The old item's flag is cleared so a later bind does not set selectPos back to
                // it.
                current.select =false
                if (!isRefreshAll) {
                    notifyItemChanged(selectPos)
                }
            }
        }
        selectPos = pos
        val selected = getItem(selectPos)
        if (selected != null) {
            selected.select =true
            if (isRefreshAll) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(selectPos)
            }
        }
    }

}

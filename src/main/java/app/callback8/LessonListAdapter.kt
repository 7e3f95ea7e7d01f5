/*
 * Renders lesson rows with a cover image, an optional tag and subtitle, learned and lock badges,
 * and a highlighted selected row. Selection lives in two places that must agree: the select flag
 * on each CourseSource and selectedPosition here. selectItem updates both, and onBindViewHolder
 * re-reads select to resync selectedPosition. Together, limitedMode and freePreview decide which
 * rows show a lock and whether a tap reports onProgress or onFinished to the PlaybackCallback.
 */
package app.callback8

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import click.ThrottledClickListener
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationVideoChooseLessonItemBinding
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader

class LessonListAdapter(
    private val context: Context,
    private val listener: PlaybackCallback?,
) : RecyclerView.Adapter<LessonViewHolder>() {

    private var lessons: MutableList<CourseSource>? = null
    private var limitedMode = false
    private var freePreview = false

    private val selectedStrokeColor = Color.parseColor("#F96E55")
    private val selectedTextColor = Color.parseColor("#ED654D")

    /**
     * Row width is the dialog width minus the side padding on both sides, so a 300 px dialog with
     * 16 px padding gives 268 px, applied to both the stroke frame and the cover.
     */
    private val itemWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.child_education_video_choose_lesson_dialog_width) -
            context.resources.getDimensionPixelOffset(R.dimen.child_education_video_choose_lesson_dialog_side_padding) * 2

    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        val itemBinding = EvaluationChildEducationVideoChooseLessonItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return LessonViewHolder(itemBinding)
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setLessons(lessons: MutableList<CourseSource>?) {
        this.lessons = lessons
    }

    fun getLesson(index: Int): CourseSource? = lessons?.get(index)

    fun setFreePreview(freePreview: Boolean) {
        this.freePreview = freePreview
    }

    fun setLimitedMode(limitedMode: Boolean) {
        this.limitedMode = limitedMode
    }

    /**
     * A row is playable if it is welcome audio, limited mode is off, free preview is on, or
     * hasLearned is 1. With limitedMode true and freePreview false, a lesson with hasLearned 0 is
     * not playable. A null source passes only through the two flags.
     */
    private fun isSourceEnabled(source: CourseSource?): Boolean {
        return source?.isWelcomeAudio == true || !limitedMode || freePreview || source?.hasLearned == 1
    }

    override fun getItemCount(): Int = lessons?.size ?: 0

    /**
     * Ignores -1 and the current position. In limited mode without free preview the whole list is
     * redrawn once; otherwise just the old and new rows are redrawn. If lessons is null,
     * selectedPosition still moves but nothing is marked or redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        if (position == -1 || position == selectedPosition) return

        val skipSelectItem = limitedMode && !freePreview
        if (selectedPosition != -1) {
            getLesson(selectedPosition)?.select = false
            if (!skipSelectItem) notifyItemChanged(selectedPosition)
        }

        selectedPosition = position
        getLesson(selectedPosition)?.let {
            it.select = true
            if (skipSelectItem) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: LessonViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val source = getLesson(position) ?: return
        // A model already marked select pulls selectedPosition to this row, so a selection set in
        // the data shows up without a call to selectItem.
        if (source.select) selectedPosition = position

        val isSelected = source.select
        holder.binding.ivStroke.setStrokeColor(if (isSelected) selectedStrokeColor else Color.TRANSPARENT)
        holder.binding.ivStroke.layoutParams.width = itemWidth
        holder.binding.ivCourse.layoutParams.width = itemWidth

        ImageLoader.with(holder.binding.ivCourse).load(
            ImageUrlUtils.resizeImageWidth(source.frontCoverUrl, itemWidth)
        ).into(holder.binding.ivCourse)

        val hasTag = source.tagName.isNotBlank() && !source.isWelcomeAudio
        holder.binding.tvTag.visibility = if (hasTag) View.VISIBLE else View.GONE
        if (hasTag) {
            holder.binding.tvTag.text = source.tagName
            // Tag colours always come from the one entry that LessonTracker.getMusicTagBg returns,
            // independent of tagName.
            LessonTracker.getMusicTagBg()?.let {
                holder.binding.tvTag.setTextColor(it.color)
                holder.binding.tvTag.setBackgroundResource(it.bgResId)
            }
        }

        holder.binding.tvCourseName.setTextColor(if (isSelected) selectedTextColor else Color.WHITE)
        holder.binding.tvCourseName.paint.isFakeBoldText = isSelected
        // Welcome audio at the first or last position gets a fixed prefix in front of its title;
        // every other row uses the formatted string resource with itemIndex and title.
        holder.binding.tvCourseName.text = if (source.isWelcomeAudio && position == 0) {
            "欢迎歌：${source.title}"
        } else if (source.isWelcomeAudio && position == itemCount - 1) {
            "再见歌：${source.title}"
        } else {
            String.format(
                context.getString(R.string.child_education_video_play_list_course_name),
                source.itemIndex, source.title
            )
        }

        val hasSubTitle = source.subTitle.isNotBlank()
        holder.binding.tvSubTitle.visibility = if (hasSubTitle) View.VISIBLE else View.GONE
        if (hasSubTitle) {
            holder.binding.tvSubTitle.text = source.subTitle
        }

        holder.binding.ivLearned.visibility = if (source.hasLearned == 1 && !source.isWelcomeAudio) View.VISIBLE else View.GONE
        // For hasLearned values 0 and 1, the lock appears on exactly the rows that isSourceEnabled
        // rejects.
        holder.binding.ivLock.visibility = if (limitedMode && source.hasLearned == 0 && !source.isWelcomeAudio && !freePreview) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                // Tapping the selected row does nothing, and a row that is not playable reports
                // onFinished instead of onProgress.
                if (selectedPosition == position) return

                if (isSourceEnabled(getLesson(position))) {
                    listener?.onProgress(position)
                } else {
                    listener?.onFinished()
                }
            }
        })
    }
}

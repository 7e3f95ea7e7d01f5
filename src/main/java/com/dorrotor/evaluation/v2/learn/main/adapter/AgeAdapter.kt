/*
 * Shows a list of EducationTimetable entries as selectable month labels. onCreateViewHolder
 * inflates each row into an AgeVH, and onBindViewHolder sets the text to the entry's phaseMonth
 * followed by 月龄. It then picks the row's style from three flags (hideFirstItem, selectedMonth and
 * showRenewTip) and from the entry's renewalTag. Row clicks go to the callback set with
 * setClickCallback, which receives the row position.
 */
package com.dorrotor.evaluation.v2.learn.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationTimetable
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationHomeDilaogItemAgeBinding
import com.ralvavan.niangaomama.R

/**
 * 描述 ︰ 01_早教 年龄段列表的Adapter
 */
class AgeAdapter(
    var context: Context,
    dataList: List<EducationTimetable>,
    var hideFirstItem: Boolean, var selectedMonth: Int, var showRenewTip: Boolean
) : RecyclerView.Adapter<AgeVH>() {

    // 年龄列表
    var timetables: List<EducationTimetable> = dataList
    // 布局加载器
    val inflater: LayoutInflater = LayoutInflater.from(context)
    // 点击事件回调
    private var clickCallback: ((Int) -> Unit) = { }

    /**
     * The row count is the size of the current timetables list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return timetables.size
    }

    override fun onBindViewHolder(
        holder: AgeVH,
        position: Int
    ) {
        // Every path below sets the preview visibility, text color and background, so a recycled
        // holder keeps no style from the row it showed before.
        val timetable = timetables[position]
        val month: Int = timetable.phaseMonth
        holder.binding.ageText.text = "${month}月龄"
        // This case applies only to the first row, when it is not hidden and has renewalTag 0. For
        // example, with selectedMonth 3 and a first entry of phaseMonth 3, the row shows the
        // week-preview image and the highlighted style.
        if (position == 0 && !hideFirstItem && timetable.renewalTag == 0) {
            holder.binding.previewImage.visibility = View.VISIBLE
            holder.binding.previewImage.setImageResource(R.drawable.evaluation_home_week_preview)
            if (selectedMonth == month) {
                highlightSelected(holder)
            } else {
                // 恢复至未选择状态
                holder.binding.ageText.setTextColor(ContextCompat.getColor(context, R.color.base_161721))
                holder.binding.ageText.setBackgroundResource(R.drawable.base_shape_rectangle_stroke_e0f3fa_solid_edfbf8_corner_19)
            }
        } else {
            // INVISIBLE hides the image but keeps its space, so labels stay aligned. Unselected
            // rows use the same light style as the first row.
            if (hideFirstItem) {
                // 首个隐藏
                holder.binding.previewImage.visibility = View.INVISIBLE
                if (selectedMonth == month) {
                    highlightSelected(holder)
                } else {
                    holder.binding.ageText.setTextColor(ContextCompat.getColor(context, R.color.base_161721))
                    holder.binding.ageText.setBackgroundResource(R.drawable.base_shape_rectangle_stroke_e0f3fa_solid_edfbf8_corner_19)
                }
            } else {

                // Other unselected rows get the grey border and grey text.
                if (selectedMonth == month) {
                    highlightSelected(holder)
                } else {
                    holder.binding.ageText.setBackgroundResource(R.drawable.base_shape_rectangle_stroke_eeeeee_solid_f6f7f7_corner_19)
                    holder.binding.ageText.setTextColor(ContextCompat.getColor(context, R.color.base_999999))
                }
                // The renew tip needs both renewalTag 1 and showRenewTip. Otherwise the image is
                // hidden.
                if (timetable.renewalTag == 1 && showRenewTip) {
                    holder.binding.previewImage.visibility = View.VISIBLE
                    holder.binding.previewImage.setImageResource(R.drawable.child_education_renew_tip)
                } else {
                    holder.binding.previewImage.visibility = View.INVISIBLE
                }
            }
        }
        // The lambda captures the position at bind time and reads clickCallback only when it runs,
        // so a callback set after binding is still used.
        RxHelper.d( { clickCallback.invoke(position) }, holder.itemView)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AgeVH {
        val binding = EvaluationChildEducationHomeDilaogItemAgeBinding.inflate(inflater, parent, false)
        return AgeVH(binding)
    }

    /**
     * The orange background with white text marks the row whose month equals selectedMonth.
     */
    private fun highlightSelected(vh: AgeVH) {
        vh.binding.ageText.setBackgroundResource(R.drawable.base_shape_rect_f7705b_to_ff8a4e)
        vh.binding.ageText.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF))
    }

    /**
     * Replaces the default no-op callback. Only one callback is kept at a time.
     */
    fun setClickCallback(callback: ((Int) -> Unit)) {
        this.clickCallback = callback
    }
}

/*
 * Binds one cooking step row: the section title appears only on the first row, and the bottom
 * divider on every row but the last. The pictures, sequence label, content and tips each show only
 * when present. Tips get a colored prefix through highlightPrefix.
 */
package com.ralvavan.fushi.detail.adapter

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.net.res.dalverix.Steps
import com.ralvavan.fushi.detail.widiget.PictureRecyclerView
import com.ralvavan.niangaomama.R

class FoodStepVH(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(i: Int, stepVO: Steps, size: Int) {
        // Destructuring relies on the component order of Steps: sequence, content, tips, then the
        // picture list.
        val (sequence, content, tips, pictureList) = stepVO

        //第一条数据前面展示标题
        titleView.visibility = if (i == 0) View.VISIBLE else View.GONE

        //最后一条数据隐藏底部分割线
        dividerView.visibility = if (i == size - 1) View.GONE else View.VISIBLE

        //为空时隐藏
        if (pictureList.isNullOrEmpty()) {
            pictureRecyclerView.visibility = View.GONE
        } else {
            pictureRecyclerView.visibility = View.VISIBLE
            pictureRecyclerView.bind(pictureList)
        }

        if (sequence.isNullOrEmpty()) {
            sequenceContainer.visibility = View.GONE
        } else {
            sequenceContainer.visibility = View.VISIBLE
            sequenceNameView.text = sequence
        }

        if (content.isNullOrEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = content
        }

        if (tips.isNullOrEmpty()) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            // The prefix is added here, so the text always starts with the five characters that
            // the span colors.
            tipsView.text = highlightPrefix("tips: $tips")
        }
    }

    val titleView: TextView = itemView.findViewById(R.id.tv_flow_title)
    var pictureRecyclerView: PictureRecyclerView = itemView.findViewById(R.id.view_pictureRecyclerView)
    val dividerView: ImageView = itemView.findViewById(R.id.iv_divider_bottom)
    val contentView: TextView = itemView.findViewById(R.id.tv_steps_content)
    val tipsView: TextView = itemView.findViewById(R.id.tv_steps_tips)
    val sequenceNameView: TextView = itemView.findViewById(R.id.view_steps_sequence_name)
    val sequenceContainer: FrameLayout = itemView.findViewById(R.id.fl_steps_sequence_container)


    private fun highlightPrefix(text: String): CharSequence {
        if (text.isEmpty()) {
            return ""
        }
        val spannableStringBuilder = SpannableStringBuilder(text)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#DA9116"))
        // Colors characters 0 to 4, which here is exactly "tips:"; the only caller passes at least
        // six characters, so the range stays inside the text.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }
}

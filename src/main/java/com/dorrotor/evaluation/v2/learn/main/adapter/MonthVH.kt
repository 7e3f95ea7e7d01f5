/*
 * Holds the week label, a ClipPagerTitleView, and the badge image for one MonthAdapter row. Both
 * views are found once at inflation, and MonthAdapter sets their text, colors and visibility on
 * each bind.
 */
package com.dorrotor.evaluation.v2.learn.main.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.evaluation.v2.learn.main.widget.ClipPagerTitleView
import com.dorrotor.niangaomama.evaluation.R

class MonthVH constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mTvWeek:ClipPagerTitleView
    var mFree:ImageView
    init {
        this.mTvWeek = itemView.findViewById(R.id.tv_week)
        this.mFree = itemView.findViewById(R.id.img_free)
    }
}

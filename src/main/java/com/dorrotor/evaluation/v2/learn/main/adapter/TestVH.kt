/*
 * Keeps the tv_test TextView, found once at inflation, so TestAdapter can set each row's number
 * without looking it up again.
 */
package com.dorrotor.evaluation.v2.learn.main.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.evaluation.R

class TestVH constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mTest:TextView
    init {
        this.mTest = itemView.findViewById(R.id.tv_test)
    }
}

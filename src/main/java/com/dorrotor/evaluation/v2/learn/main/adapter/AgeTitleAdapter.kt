/*
 * Gives vlayout's DelegateAdapter a single header row, placed 31 dp below the section before it.
 * The row shows data through either the lock or the unlock string template, and unlock decides
 * which one.
 */
package com.dorrotor.evaluation.v2.learn.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.evaluation.R

class AgeTitleAdapter constructor(var context: Context,
                                  var data: Int, var unlock: Boolean) : DelegateAdapter.Adapter<AgeTitleVH>() {

    val layoutInflater = LayoutInflater.from(context)

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            marginTop = ScreenUtils.intDpToPx(31);
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeTitleVH {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the row itself.
        return AgeTitleVH(layoutInflater.inflate(R.layout.evaluation_child_education_home_dialog_item_age_title, parent, false))
    }

    override fun onBindViewHolder(holder: AgeTitleVH, position: Int) {
        // data fills the template's format argument. Changing unlock or data after binding shows
        // nothing new until the adapter is notified.
        var txt = if (unlock) context.getString(R.string.evaluation_unlock_tip).format(data)
        else context.getString(R.string.evaluation_lock_tip).format(data)
        holder.mAgeTitle.text = txt
    }

    override fun getItemCount(): Int {
        return 1
    }
}

/*
 * Holds the views of one course search-result row, each found by id once when the holder is built
 * from an already inflated view.
 */
package com.dorrotor.niangaomama.search.result.component.course

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.niangaomama.search.widget.SearchCoursePriceView
import com.ralvavan.niangaomama.R

class CourseVH(view: View): RecyclerView.ViewHolder(view){
    /**
     * rootView is a var, but the fields below are read from it during construction, so reassigning
     * it later does not change them.
     */
    var rootView: View = view
    val rootLayout: LinearLayout = view.findViewById(R.id.ll_root)
    val bottomLineView: View = rootView.findViewById(R.id.view_bottom_line)
    val coverView: ImageView = rootView.findViewById(R.id.iv_course_cover)
    val titleView: TextView = rootView.findViewById(R.id.tv_course_title)
    val subTitleView: TextView = rootView.findViewById(R.id.tv_course_sub_title)
    val priceView: SearchCoursePriceView = rootView.findViewById(R.id.view_price_root)
    val courseRootView: View = rootView.findViewById(R.id.view_course_root)
}

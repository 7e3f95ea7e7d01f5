/*
 * Holds a navigator row; a click on navigatorLay asks the listener to load the next chapter.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class SeriesLevel2CourseListNavigatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val navigatorLay: View = itemView.findViewById(R.id.navigator_lay)
}

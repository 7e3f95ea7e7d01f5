/*
 * Holds the trial row's two icon views, looked up once at creation so MusicTrialAdapter can attach
 * its click handlers.
 */
package com.dorrotor.niangaomama.learn.v2.music.list.recycler

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class MusicTrialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var moreIcon: ImageView = itemView.findViewById(R.id.iv_more)
    var buyIcon: ImageView = itemView.findViewById(R.id.iv_buy)
}

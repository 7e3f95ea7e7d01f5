/*
 * Holds the views of one row for the vertical book list. It looks them up once when the holder is
 * created. On each bind the adapter resets the container margins, fills the text and icon, and
 * clears and refills the tag flow layout.
 */
package com.ralvavan.niangaomama.synetro.component.booklist

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout
import com.dorrotor.base_lib.widget.corner.RCImageView
import com.dorrotor.base_lib.widget.flowlayout.SearchFlowLayout
import com.ralvavan.niangaomama.R

class MicroBookListVerticalViewHolder(viewItem: View) : MicroBookListBaseViewHolder(viewItem) {

    /**
     * The adapter replaces this container's layout params on every bind and uses it as the tap
     * target.
     */
    val container: ExRelativeLayout = itemView.findViewById<ExRelativeLayout>(R.id.item_container)

    val icon: RCImageView = itemView.findViewById<RCImageView>(R.id.book_icon_vertical)

    val title: TextView = itemView.findViewById<TextView>(R.id.book_title_vertical)

    val listenNumber: TextView = itemView.findViewById<TextView>(R.id.book_listen_number_vertical)

    val subtitle: TextView = itemView.findViewById<TextView>(R.id.book_subtitle_vertical)

    /**
     * The adapter clears and refills this with one label per comma-separated tag.
     */
    val tagLayout: SearchFlowLayout = itemView.findViewById<SearchFlowLayout>(R.id.book_label)

    val playLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.book_rel_play)

}

/*
 * Holds the views of one grid cell for the style-2 book list. It looks them up once when the
 * holder is created, and the adapter then fills them on each bind. The container is the view that
 * receives tap handling.
 */
package com.ralvavan.niangaomama.synetro.component.booklist

import android.view.View
import android.widget.TextView

import com.dorrotor.base_lib.exposure.view.ExLinearLayout
import com.dorrotor.base_lib.widget.corner.RCImageView
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.booklist.widget.ratestar.RatingStarView

class MicroBookListHorizontalViewHolder(viewItem: View) : MicroBookListBaseViewHolder(viewItem) {

    val container: ExLinearLayout = itemView.findViewById<ExLinearLayout>(R.id.item_container)

    val icon: RCImageView = itemView.findViewById(R.id.book_icon_horizontal)

    val titleView: TextView = itemView.findViewById(R.id.book_title_horizontal)

    /**
     * Receives half the book's score as its rating.
     */
    val ratingStar: RatingStarView = itemView.findViewById(R.id.book_rating_star)

    val listenNumberView: TextView = itemView.findViewById(R.id.book_listen_number_horizontal)

    val scoreView: TextView = itemView.findViewById(R.id.book_score_horizontal)


}

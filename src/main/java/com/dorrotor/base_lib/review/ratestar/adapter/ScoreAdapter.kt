/*
 * Shows a row of star images and remembers which star was tapped. A tap stores that star's
 * position, redraws every row and passes the position to onItemClick. Once a star is selected,
 * both image lists are indexed by the selected position instead of each row's own position. This
 * lets all highlighted stars share one image picked for that rating.
 */
package com.dorrotor.base_lib.review.ratestar.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R

class ScoreAdapter(
    val context: Context?,
    private var starsLight: List<Int>,
    private var starsDark: List<Int>,
) : RecyclerView.Adapter<StarHolder>() {

  private val layoutInflater = LayoutInflater.from(context)
  /**
   * -1 means nothing is selected yet, so each row shows its own dark image.
   */
  private var selectedIndex = -1

  var onItemClick: ((value: Int) -> Unit)? = null


  override fun getItemCount(): Int {
    // The row count comes from starsLight, so starsDark needs at least as many entries to be
    // indexed by position.
    return starsLight.size
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun onBindViewHolder(holder: StarHolder, position: Int) {
    if (selectedIndex == -1) {
      holder.starImage.setImageResource(starsDark[position]);
    } else {
      // Example: with index 2 selected, rows 0 to 2 draw starsLight[2] and later rows draw
      // starsDark[2].
      if (position <= selectedIndex) {
        holder.starImage.setImageResource(starsLight[selectedIndex]);
      } else {
        holder.starImage.setImageResource(starsDark[selectedIndex]);
      }
    }

    RxHelper.viewClick({ onStarClick(holder, position) }, holder.itemView)
  }

  private fun onStarClick(holder: StarHolder, position: Int) {
    // The holder's current adapter position is stored, while the listener gets the position
    // captured when the row was bound.
    selectedIndex = holder.bindingAdapterPosition
    notifyDataSetChanged()

    this.onItemClick?.invoke(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarHolder {
    val convertView = layoutInflater.inflate(R.layout.base_item_image, parent, false)
    return StarHolder(convertView)
  }

}

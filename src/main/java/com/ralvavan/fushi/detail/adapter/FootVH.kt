/*
 * Holds the spacer view whose background FootAdapter paints on each bind.
 */
package com.ralvavan.fushi.detail.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.R

class FootVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    val contentView: View = itemView.findViewById(R.id.view)
}

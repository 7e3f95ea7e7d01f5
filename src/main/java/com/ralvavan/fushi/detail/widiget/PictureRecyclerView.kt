package com.ralvavan.fushi.detail.widiget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The pictures of one recipe step, one under the other at full width, inside the detail list (so
 * it does not scroll by itself).
 */
class PictureRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val pictureAdapter = PictureListAdapter(context)

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        isNestedScrollingEnabled = false
        adapter = pictureAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bind(pictures: List<String>) {
        pictureAdapter.setPictures(pictures.toMutableList())
        pictureAdapter.notifyDataSetChanged()
    }
}

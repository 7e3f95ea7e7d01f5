/*
 * Shows a list of picture URLs in a RecyclerView. The caller hands over a list through
 * setPictures, onCreateViewHolder inflates one row per item, and onBindViewHolder passes the URL
 * at each position to PictureListVH, which loads the image.
 */
package com.ralvavan.fushi.detail.widiget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.R

class PictureListAdapter(private val context: Context) : RecyclerView.Adapter<PictureListVH>() {

    companion object

    private var pictureList: MutableList<String>? = null

    override fun getItemCount(): Int {
        return pictureList?.size ?: 0
    }

    override fun onBindViewHolder(holder: PictureListVH, position: Int) {
        // If the index is past the end of the list or bindPicture fails, the exception is printed
        // and the row keeps its previous content.
        try {
            pictureList?.let {
                holder.bindPicture(it[position])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureListVH {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.fushi_adapter_fushi_detail_picture_list, parent, false)
        return PictureListVH(itemView)
    }

    fun setPictures(pictures: MutableList<String>?) {
        this.pictureList = pictures
    }
}

/*
 * Holds the add-button cell of the post image list, with no cached child views.
 */
package com.dorrotor.alnefen.post.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SeriesPostAddVH(view: View) : RecyclerView.ViewHolder(view) {
}

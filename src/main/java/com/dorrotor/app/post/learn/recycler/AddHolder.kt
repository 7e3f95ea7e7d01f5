/*
 * Holds the trailing add cell of the image list and keeps no views of its own.
 */
package com.dorrotor.app.post.learn.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AddHolder(view: View) : RecyclerView.ViewHolder(view) {
}

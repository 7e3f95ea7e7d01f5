/*
 * Wraps the bare View created for unrecognised item types; nothing binds it.
 */
package com.ralvavan.artbox.learn.level2.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ArtBoxLevel2CourseListErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/*
 * Holds a footer row inflated into parent without attaching it, and keeps the logo container that
 * FootAdapter shows or hides when it creates the holder.
 */
package com.dorrotor.niangaomama.search.result.component.foot

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.R

class FootVH(layoutInflater: LayoutInflater, @LayoutRes layoutId: Int, parent: ViewGroup): RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, parent, false)) {
    val logoRootLayout: LinearLayout = itemView.findViewById(R.id.ll_logo_root)
}

package com.ralvavan.niangaomama.synetro.component.booklist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Common base of the book list holders, so one adapter can bind both the vertical rows and the
 * grid cells.
 */
open class MicroBookListBaseViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem)

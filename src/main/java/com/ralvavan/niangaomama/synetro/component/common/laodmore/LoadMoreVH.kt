package com.ralvavan.niangaomama.synetro.component.common.laodmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 加载更多的VH
 */

class LoadMoreVH(itemView: View) : RecyclerView.ViewHolder(itemView)

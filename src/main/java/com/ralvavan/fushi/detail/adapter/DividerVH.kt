package com.ralvavan.fushi.detail.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the one divider row of the detail page; it binds nothing.
 */
class DividerVH(itemView: View) : RecyclerView.ViewHolder(itemView)

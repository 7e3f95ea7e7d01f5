/*
 * Holds a given item view with no binding or behavior of its own.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MicroTestGapViewHolder: RecyclerView.ViewHolder {
    constructor(item: View): super(item)
}

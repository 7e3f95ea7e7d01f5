/*
 * Holds a row view and looks up its ll_look_more LinearLayout once, so the show-more adapter can
 * recolour it on each bind.
 */
package com.ralvavan.niangaomama.synetro.component.group

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class MiCroShowMoreViewHolder(view :View): RecyclerView.ViewHolder(view) {

    private var lookMoreLayout : LinearLayout

     init {
         lookMoreLayout = view.findViewById(R.id.ll_look_more)
     }


    fun getLookMoreLayout() : LinearLayout{
        return lookMoreLayout
    }

}

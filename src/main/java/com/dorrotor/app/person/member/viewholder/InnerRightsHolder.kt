/*
 * Shows one member right as a grid cell: its short title, its short description and an icon loaded
 * through ImageLoader from indexIcon.
 */
package com.dorrotor.app.person.member.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.member.RightsBean
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader

class InnerRightsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val rightsTitle = itemView.findViewById<TextView>(R.id.rights_titile)
    private val rightsDesc = itemView.findViewById<TextView>(R.id.rights_desc)
    private val rightsIcon = itemView.findViewById<ImageView>(R.id.rights_icon)


    /**
     * Indexes into the list the adapter currently shows, so position must be below that list's
     * size. InnerAdapter passes its visible list and reports that same size as its item count.
     */
    fun bindRights(context: Context, mRights: MutableList<RightsBean>, position: Int) {
        rightsTitle.text = mRights[position].shortTitle
        rightsDesc.text = mRights[position].shortDesc
        ImageLoader.with(context).load(mRights[position].indexIcon).into(rightsIcon)
    }

}

/*
 * Looks up the banner image view once, when the holder is built, so binding code can set images
 * without repeating the lookup.
 */
package com.dorrotor.base_lib.common.banner

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class CourseBannerViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var bannerImage: ImageView

    init {
        bannerImage = view.findViewById(R.id.base_course_banner_item_img)
    }
}

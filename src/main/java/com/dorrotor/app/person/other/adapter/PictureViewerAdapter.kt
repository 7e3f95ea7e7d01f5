/*
 * Pager adapter that creates one full-size ImageView per entry of imageList, loads that entry's
 * displayImage with Glide, and runs the optional callback when the image is tapped. Each page's
 * key object is the ImageView itself, so instantiateItem adds and returns it, isViewFromObject
 * matches a view to its key by equality, and destroyItem removes it from the container.
 */
package com.dorrotor.app.person.other.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.utils.CollectionUtils
import dyp.com.library.nico.util.FilterClickListener

class PictureViewerAdapter(
    val context: Context,
    var imageList: List<PostImage>,
    var callback: (() -> Any)?
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Taps reach the callback through FilterClickListener's onFilterClick; a null callback
        // makes a tap do nothing.
        imageView.setOnClickListener(object : FilterClickListener() {
            override fun onFilterClick(v: View?) {
                callback?.invoke()
            }
        })

        Glide.with(imageView)
            .load(imageList[position].displayImage)
            .into(imageView)

        container.addView(imageView)

        return imageView
    }

    override fun getCount(): Int {
        // The page count follows imageList, so a replaced list shows only after
        // notifyDataSetChanged.
        return CollectionUtils.size(imageList)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}

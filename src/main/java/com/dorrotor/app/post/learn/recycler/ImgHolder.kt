/*
 * Caches the image, cover-tag and delete views of one image cell. They are looked up once at
 * construction so that every later bind reuses them, and each lookup expects the inflated layout
 * to contain that id.
 */
package com.dorrotor.app.post.learn.recycler

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class ImgHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView
    val deleteButton: ImageView
    val coverTag: LinearLayout

    init {
        imageView = view.findViewById(R.id.post_learn_sign_img_item_img)
        coverTag =
            view.findViewById(R.id.post_learn_sign_img_item_cover_tag)
        deleteButton = view.findViewById(R.id.post_learn_sign_img_item_delete)
    }
}

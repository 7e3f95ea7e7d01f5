/*
 * Lists sign-log image URLs and loads each one into its row's ivPicture with Glide. Tapping an
 * image opens the preview screen through ARouterEx with the tapped index and a copy of the whole
 * list. setPictureList does not notify the adapter, so callers must refresh it themselves, and a
 * null list shows no rows.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.dorrotor.base_lib.utils.ARouterEx
import com.ralvavan.niangaomama.R
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class DSignLogPictureAdapter(private val context: Context) : RecyclerView.Adapter<DSignLogsPictureVH>() {

    private var pictureList: List<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DSignLogsPictureVH {
        var view = LayoutInflater.from(context).inflate(R.layout.learn_adapter_course_document_sign_log_picture, parent, false)
        return DSignLogsPictureVH(view)
    }

    override fun onBindViewHolder(holder: DSignLogsPictureVH, position: Int) {
        try {
            val imageUrl = pictureList?.get(position)
            Glide.with(context).load(imageUrl).into(holder.ivPicture)

            RxView.clicks(holder.ivPicture)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        pictureList?.let {
                            ARouterEx.Base.skipToPreviewImageActivity(position, ArrayList(it))
                                    .navigation(holder.itemView.context)
                        }
                    }, {
                        it.printStackTrace()
                    })

        } catch (e: Exception) {
            // Errors raised while binding are printed, and the row is left as it is.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return pictureList?.size ?: 0
    }

    fun setPictureList(pictureList: List<String>?) {
        this.pictureList = pictureList
    }

}

/*
 * Shows a post's chosen images as cells, followed by one add cell, with at most nine cells in
 * total. The type of each cell comes from comparing its position with the list size, so images
 * always come first. Deleting changes postImgList directly and redraws everything. Adding is left
 * to the AddClickListener the caller sets.
 */
package com.dorrotor.app.post.learn.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader

class SignImgAdapter(private val context: Context, postImgList: MutableList<PostImage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes: 0 marks the add cell and 1 marks an image cell. onCreateViewHolder treats
     * any code other than 1 as an add cell.
     */
    private val addViewType: Int = 0
    private val imgViewType: Int = 1
    private var clickListener: AddClickListener? = null
    private val layoutInflater: LayoutInflater

    //图片信息
    var postImgList: MutableList<PostImage>

    init {
        layoutInflater = LayoutInflater.from(context)
        this.postImgList = postImgList
    }

    fun setFunClickListener(clickListener: AddClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Removes the first element equal to imgBean. A full redraw follows because every later
     * position shifts and the cover tag has to move to the new first image.
     */
    private fun removeImage(imgBean: PostImage) {
        postImgList.remove(imgBean)
        notifyDataSetChanged()
    }

     /**
      * No images gives one cell, the add cell alone. Five images give six cells. Nine or more give
      * exactly nine, so the add cell drops out and only the first nine images show.
      */
     override fun getItemCount(): Int {
        //最多上传九张
        return if (postImgList.size > 8) {
            9
        } else {
            postImgList.size + 1
        }
    }

     override fun getItemViewType(position: Int): Int {
        // With three images, positions 0 to 2 are image cells and position 3 is the add cell.
        return if (position < postImgList.size) {
            imgViewType
        } else {
            addViewType
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImgHolder) {
            val imgBean = postImgList[position]

            ImageLoader
                .with(context)
                .load(imgBean.getDisplayImage())
                .into((holder as ImgHolder).imageView)

            //是否显示封面标签
            holder.coverTag.setVisibility(if (position == 0) View.VISIBLE else View.GONE)

            //删除
            RxHelper.d({ removeImage(imgBean) }, holder.deleteButton)
        } else if (holder is AddHolder) {
            (holder as AddHolder).itemView.setOnClickListener { view ->
                if (clickListener != null) {
                    clickListener!!.onAddClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == imgViewType) {
            holder = ImgHolder(
                layoutInflater.inflate(
                    R.layout.post_learn_sign_img_item,
                    parent,
                    false
                )
            )
        } else {
            holder = AddHolder(
                layoutInflater.inflate(
                    R.layout.post_learn_sign_add_item,
                    parent,
                    false
                )
            )
        }
        return holder
    }

    interface AddClickListener {
        fun onAddClick()
    }
}

/*
 * Holds the sign-log picture row's ImageView, looked up once when the holder is created and reused
 * on every bind.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class DSignLogsPictureVH(itemView: View) : RecyclerView.ViewHolder(itemView){
    var ivPicture: ImageView = itemView.findViewById(R.id.iv_component_sign_logs)//签到返图
}

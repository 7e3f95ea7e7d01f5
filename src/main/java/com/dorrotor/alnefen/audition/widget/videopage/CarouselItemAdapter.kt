/*
 * Binds each lesson in relaBeans to a CarouselItemVH inflated from the audition item layout,
 * passing the shared series bean along as well. A null list yields zero items.
 */
package com.dorrotor.alnefen.audition.widget.videopage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.ralvavan.niangaomama.R

class CarouselItemAdapter constructor(private var bean: SeriesAuditionBean?,
                                      private var relaBeans: List<SeriesAuditionBean.RelaBean>?) : RecyclerView.Adapter<CarouselItemVH>() {
    override fun getItemCount(): Int {
        return relaBeans?.size ?: 0
    }

    override fun onBindViewHolder(holder: CarouselItemVH, position: Int) {
        val relaBean : SeriesAuditionBean.RelaBean? = relaBeans?.get(position)
        // 无数据，隐藏item
        if (relaBean == null) {
            holder.itemView.setVisibility(View.INVISIBLE)
            return
        }

        // 绑定数据
        holder.itemView.setVisibility(View.VISIBLE)
        holder.bind(bean, relaBean)

        // 在根节点上，绑定position位置
        holder.itemView.setTag(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemVH {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.series_widget_audition_video_item, parent, false)

        return CarouselItemVH(itemView)
    }
}

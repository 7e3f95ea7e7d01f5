/*
 * Supplies one "look more" row for a group list. It colours the row from the component's
 * borderColor and opens the component's moreLink on click. It reports exposure and clicks back to
 * the given MicroGroupListAdapter. Both reports use the list's size as the row position, which
 * puts the row just after the last group item.
 */
package com.ralvavan.niangaomama.synetro.component.group

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.garrorex.SyneTroUtils
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

class MicroShowMoreAdapter(context : Context, microGroupListBean: MicroGroupListBean, microGroupListAdapter: MicroGroupListAdapter) : BaseMicroAdapter<MicroGroupListBean, MiCroShowMoreViewHolder>(context, microGroupListBean) {

    private val listBean : MicroGroupListBean = microGroupListBean
    private val groupListAdapter : MicroGroupListAdapter = microGroupListAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiCroShowMoreViewHolder {

        val mView =   LayoutInflater.from(context).inflate(R.layout.library_micro_show_more_layout,parent,false)
        return MiCroShowMoreViewHolder(mView)
    }

    override fun onBindViewHolder(holder: MiCroShowMoreViewHolder, position: Int) {

        // An empty borderColor, or one that Color.parseColor rejects, falls back to the
        // base_FF5757 resource colour.
        if (!TextUtils.isEmpty(componentData.borderColor)){
            try{
                holder.getLookMoreLayout().setBackgroundColor(Color.parseColor(componentData.borderColor))

            }catch (e :Exception){
                holder.getLookMoreLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.base_FF5757))
                e.printStackTrace()
            }

        }else{
            holder.getLookMoreLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.base_FF5757))
        }

        // Example: a list of 3 items gives position 3, the index right after the last item.
        val showMorePosition = listBean.list.size
        RxHelper.viewClick({
            // A click is reported only when moreLink is not empty. With an empty link the click
            // does nothing.
            if (!TextUtils.isEmpty(componentData.moreLink)){
                H5LinkSkipper.getInstance().dispatchUrl(componentData.moreLink)
                groupListAdapter.onViewDisplayed(showMorePosition,holder.itemView)
            }

        }, holder.itemView)

        // Exposure is reported on every bind, even when moreLink is empty.
        groupListAdapter.exposeComponent(showMorePosition, SyneTroUtils.createMoreItem(componentData.moreLink, null),holder.itemView)

    }

    override fun getItemCount(): Int {
        return 1
    }
}

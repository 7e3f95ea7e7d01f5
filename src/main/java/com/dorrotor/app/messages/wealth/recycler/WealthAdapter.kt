/*
 * Keeps the wealth-message rows for a RecyclerView. setDataList replaces the whole contents and
 * redraws every row, and onCreateViewHolder inflates a row binding and gives each holder the same
 * ChangeListener. markRead sets one item's isRead to 1 and redraws only that row.
 */
package com.dorrotor.app.messages.wealth.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback7.ChangeListener
import com.dorrotor.app.messages.databinding.MessagesActivityWealthItemBinding
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes

class WealthAdapter constructor(
    private val context: Context,
    private val listener: ChangeListener,
) : RecyclerView.Adapter<WealthItemViewHolder>() {
    private var inflater: LayoutInflater =
        LayoutInflater.from(context)
    /**
     * The adapter owns this list and never keeps the caller's list object. The DataBean entries
     * are shared references, so markRead changes the same bean the caller holds.
     */
    private val dataList: ArrayList<AssetMessageListRes.DataBean>

    init {
        dataList = ArrayList()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): WealthItemViewHolder {
        return WealthItemViewHolder(
            MessagesActivityWealthItemBinding.inflate(inflater, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(
        holder: WealthItemViewHolder,
        position: Int,
    ) {
        holder.bind(dataList[position])
    }

    /**
     * position must be an index inside dataList, or the lookup throws. notifyItemChanged rebinds
     * the row, so bind hides its unread dot.
     */
    fun markRead(position: Int) {
        dataList[position].isRead = 1
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(beanList: ArrayList<AssetMessageListRes.DataBean>) {
        dataList.clear()
        // An empty input leaves dataList cleared, so the list shows no rows after the notify.
        if (beanList.isNotEmpty()) dataList.addAll(beanList)
        notifyDataSetChanged()
    }
}

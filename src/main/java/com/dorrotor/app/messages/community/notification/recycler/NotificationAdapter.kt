/*
 * Holds a list of MessagesBean items and shows each one in a notification row. onCreateViewHolder
 * inflates the row binding, onBindViewHolder passes the bean at that position to the holder, and
 * setNotificationList replaces the whole list at once.
 */
package com.dorrotor.app.messages.community.notification.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.app.messages.databinding.MessagesFragmentCommunityNotificationItemBinding
import com.dorrotor.base_lib.net.myBean.MessagesBean

class NotificationAdapter(val context: Context) : RecyclerView.Adapter<NotificationItemViewHolder>(){
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The adapter's own copy of the items; setNotificationList copies the caller's elements in, so
     * later adds or removes on the caller's list are not seen until the next call.
     */
    private val notificationList = ArrayList<MessagesBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationItemViewHolder {
        val binding = MessagesFragmentCommunityNotificationItemBinding.inflate(layoutInflater, parent, false)
        return NotificationItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onBindViewHolder(holder: NotificationItemViewHolder, position: Int) {
        holder.bind(notificationList.get(position))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotificationList(list: ArrayList<MessagesBean>?) {
        notificationList.clear()

        // A null or empty argument leaves the adapter empty but still notifies, so rows shown
        // before are removed.
        if(list.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }

        notificationList.addAll(list)

        notifyDataSetChanged()
    }
}

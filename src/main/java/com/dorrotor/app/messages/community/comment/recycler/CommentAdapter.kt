/*
 * Holds a list of message beans and hands each one to a CommentItemViewHolder to display. Every
 * holder it creates gets the click listener passed to the adapter, so item taps are reported back
 * to whoever built the adapter.
 */
package com.dorrotor.app.messages.community.comment.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.app.messages.databinding.MessagesFragmentCommunityCommentItemBinding
import com.dorrotor.base_lib.net.myBean.MessagesBean

class CommentAdapter(private val context: Context,
                     private val itemClickListener : CommentItemViewHolder.OnItemClickListener): RecyclerView.Adapter<CommentItemViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val commentList = arrayListOf<MessagesBean>()

    override fun getItemCount(): Int = commentList.size


    override fun onBindViewHolder(holder: CommentItemViewHolder, position: Int) {
        holder.bind(commentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentItemViewHolder {
        // The listener is copied into each holder once, when it is created rather than in bind, so
        // the holder keeps it across rebinds.
        return CommentItemViewHolder(MessagesFragmentCommunityCommentItemBinding.inflate(inflater, parent, false)).apply {
            this.itemClickListener = this@CommentAdapter.itemClickListener
        }
    }

    /**
     * Replaces the whole list: a null or empty argument leaves the adapter empty. The full-list
     * notify redraws every row instead of working out which items changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setComments(list: ArrayList<MessagesBean>?){
        commentList.clear()
        if (!list.isNullOrEmpty()){
            commentList.addAll(list)
        }
        notifyDataSetChanged()
    }
}

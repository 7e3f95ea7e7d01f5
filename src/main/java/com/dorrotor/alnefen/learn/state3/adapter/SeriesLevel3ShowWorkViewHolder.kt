/*
 * Looks up every child view once, when the holder is created, so binding never searches the view
 * tree again. Any layout returned by getLayoutId must contain all of these ids with matching view
 * types. A missing id gives null for a non-null property and throws at construction.
 */
package com.dorrotor.alnefen.learn.state3.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R
import de.hdodenhof.circleimageview.CircleImageView
import io.github.rockerhieu.emojicon.EmojiconTextView

open class SeriesLevel3ShowWorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
    val likeIcon: ImageView = itemView.findViewById(R.id.iv_like)
    /**
     * The avatar and name fields use library view classes, so the layout has to declare those
     * classes at these ids.
     */
    val avatarView: CircleImageView = itemView.findViewById(R.id.iv_avatar)
    val nameView: EmojiconTextView = itemView.findViewById(R.id.tv_name)
    val medalLayout: View = itemView.findViewById(R.id.medal_lay)
    val medalCountView: TextView = itemView.findViewById(R.id.tv_medal_count)
    val commentCountView: TextView = itemView.findViewById(R.id.tv_comment_count)
    val likeCountView: TextView = itemView.findViewById(R.id.tv_like_count)
    val titleView: EmojiconTextView = itemView.findViewById(R.id.tv_post_title)
    val playButton: ImageView = itemView.findViewById(R.id.play_btn)
}

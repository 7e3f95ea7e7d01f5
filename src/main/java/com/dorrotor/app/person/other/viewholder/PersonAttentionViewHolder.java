/*
 * Caches the avatar, name, baby info, talent tag and follow button views of one followed-person
 * row, so an adapter binding that row reads fields instead of repeating view lookups.
 */
package com.dorrotor.app.person.other.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.FollowButton;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class PersonAttentionViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView headPortraitView;
    public EmojiconTextView nameView;
    public TextView babyInfoView;
    public ImageView talentTagView;
    public FollowButton followButton;

    public PersonAttentionViewHolder(View itemView) {
        super(itemView);
        // Each cast assumes the row layout declares that id with that view class. A different
        // class throws ClassCastException when the holder is built, and a missing id leaves the
        // field null.
        headPortraitView = (CircleImageView) itemView.findViewById(R.id.civ_person_attention_head_portraits);
        nameView = (EmojiconTextView) itemView.findViewById(R.id.tv_person_attention_name);
        babyInfoView = (TextView) itemView.findViewById(R.id.tv_person_babyinfo);
        talentTagView = (ImageView) itemView.findViewById(R.id.iv_talent_tag);
        followButton = (FollowButton)itemView.findViewById(R.id.view_follow);

    }

}

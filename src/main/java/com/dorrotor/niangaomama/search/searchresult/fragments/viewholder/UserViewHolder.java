/*
 * Holds the views of one user row in the search results, found once in the constructor. They are
 * exposed as public fields so that the code owning the holder binds data and click handling
 * itself.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.search.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class UserViewHolder extends RecyclerView.ViewHolder {
    //点击容器
    public RelativeLayout rlAll;

    /**
     * Divider views that this holder never shows or hides; whoever binds the row decides that.
     */
    public View lineTop5dp;

    //头像
    public CircleImageView headPortraits;
    //用户名
    public EmojiconTextView name;
    //粉丝数
    public TextView tvFans;
    //赞数
    public TextView tvPraise;
    //关注用户
    public ImageView ivFollowIcon;

    public View lineItemBottom;

    /**
     * All eight lookups use ids from the search module's R, so any view missing from the inflated
     * layout leaves its field null.
     */
    public UserViewHolder(View itemView) {
        super(itemView);
        rlAll = itemView.findViewById(R.id.rl_all);
        lineTop5dp = itemView.findViewById(R.id.line_top_5dp);
        headPortraits = itemView.findViewById(R.id.civ_person_attention_head_portraits);
        name = itemView.findViewById(R.id.tv_person_attention_name);
        tvFans = itemView.findViewById(R.id.tv_person_fans);
        tvPraise = itemView.findViewById(R.id.tv_person_praise);
        ivFollowIcon = itemView.findViewById(R.id.iv_follow_icon);
        lineItemBottom = itemView.findViewById(R.id.line_item_bottom);
    }
}

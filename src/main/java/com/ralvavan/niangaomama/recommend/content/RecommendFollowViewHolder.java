/*
 * Holds the views of one recommended-user row and offers small setters the adapter calls while
 * binding. The show methods switch between VISIBLE and GONE, so hidden parts take up no space. A
 * click on the follow button goes to the RecommendFollowListener with the position given to the
 * latest initListener call.
 */
package com.ralvavan.niangaomama.recommend.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.widget.FollowButton;
import com.ralvavan.niangaomama.R;

public class RecommendFollowViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivUserHead;
    private ImageView ivTalentTag;
    private TextView tvUserName;
    private TextView tvUserDesc;
    private TextView tvCommunityInfo;

    /**
     * Despite its name, this holds the divider line found by view_split_line, not the row's root
     * view.
     */
    private final View view;

    private final FollowButton followButton;

    /**
     * Only stored here, and the click handler uses the captured parameter instead.
     */
    private int position;

    public RecommendFollowListener listener;

    public RecommendFollowViewHolder(View view, RecommendFollowListener listener) {
        super(view);
        this.listener = listener;
        ivUserHead = view.findViewById(R.id.iv_user_head);
        ivTalentTag = view.findViewById(R.id.iv_talent_tag);

        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserDesc = view.findViewById(R.id.tv_user_desc);
        tvCommunityInfo = view.findViewById(R.id.tv_user_community_info);
        this.view = view.findViewById(R.id.view_split_line);
        followButton = view.findViewById(R.id.btn_follow);
    }


    /**
     * Replaces the button's listener on every bind, so each click reports the row the holder shows
     * now. When no listener was given, clicks do nothing.
     */
    public void initListener(int position) {
        this.position = position;
        followButton.setOnFollowListener(new FollowButton.OnFollowListener() {
            @Override
            public void click() {
                if (listener == null) {
                    return;
                }
                listener.follow(position);
            }
        });
    }

    public ImageView getIvUserHead() {
        return ivUserHead;
    }

    public void showTalentTag(boolean showTag) {
        if (showTag) {
            ivTalentTag.setVisibility(View.VISIBLE);
        }else {
            ivTalentTag.setVisibility(View.GONE);
        }
    }

    public void setUserName(String userName) {
        tvUserName.setText(userName);
    }

    public void setUserDesc(String desc) {
        tvUserDesc.setText(desc);
    }

    /**
     * Joins two labelled parts with " · ". The post count is printed raw, so 12 posts gives the
     * post label followed by 12, while the like count first goes through
     * NumberFormatterUtils.formatNumToWanType.
     */
    public void setUserCommunityInfo(long creationNum, long beLikedNum) {
        String creationInfo = "原创文章" + creationNum;
        String beLikedInfo = "获赞数" + NumberFormatterUtils.formatNumToWanType(beLikedNum);

        String info = creationInfo + " · " + beLikedInfo;
        tvCommunityInfo.setText(info);
    }

    /**
     * 设置关注样式
     * @param followStatus
     */
    public void showFollowStyle(int followStatus) {
        // Passes the status value unchanged to FollowButton, which decides how the button looks.
        followButton.setFollowStatus(followStatus);
    }

    public void showUserDesc(boolean isShow) {
        if (isShow) {
            tvUserDesc.setVisibility(View.VISIBLE);
        }else {
            tvUserDesc.setVisibility(View.GONE);
        }

    }

    public void showUserCommunityInfo(boolean isShow) {
        if (isShow) {
            tvCommunityInfo.setVisibility(View.VISIBLE);
        }else {
            tvCommunityInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter hides the divider only for the last row.
     */
    public void showBottomSplit(boolean isShow) {
        if (isShow) {
            this.view.setVisibility(View.VISIBLE);
        }else {
            this.view.setVisibility(View.GONE);
        }
    }
}

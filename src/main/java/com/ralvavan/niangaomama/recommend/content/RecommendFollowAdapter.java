/*
 * Shows recommended users as follow-card rows inside a vlayout DelegateAdapter, stacked in one
 * linear column. Each bind passes the row's position to the holder's follow button, so a tap
 * reaches the RecommendFollowListener with that position. It also loads the avatar with Glide,
 * fills in the name, introduction, talent tag and post and like counts, and hides the divider
 * under the last row. setListData stores the caller's list by reference, so the caller must call a
 * notify method after changing it.
 */
package com.ralvavan.niangaomama.recommend.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class RecommendFollowAdapter extends DelegateAdapter.Adapter<RecommendFollowViewHolder> {


    /**
     * Used to inflate rows and as the Glide context, so a destroyed context blocks avatar loads.
     */
    private Context context;

    /**
     * Holds the same list object the presenter keeps in its model, so status toggles made there
     * appear after a notify.
     */
    private ArrayList<WorthyUserBean> listData;

    private RecommendFollowListener listener;

    public RecommendFollowAdapter(Context context, RecommendFollowListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain LinearLayoutHelper gives one full-width column of rows.
        return new LinearLayoutHelper();
    }

    @Override
    public RecommendFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.app_component_recommend_follow, parent, false);
        return new RecommendFollowViewHolder(inflate, listener);
    }

    @Override
    public void onBindViewHolder(RecommendFollowViewHolder holder, int position) {
        // Holders are recycled, so the position must be set again on every bind, or a tap would
        // report the row the holder showed before.
        holder.initListener(position);
        WorthyUserBean worthyUserBean = listData.get(position);
        String userAvatar = worthyUserBean.getUserAvatar();
        // When ActivityUtils reports the context destroyed, the avatar load is skipped and the
        // recycled image view keeps whatever it showed before.
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context)
                    .load(userAvatar)
                    .apply(GlideHelper.getAvatatOptions(context))
                    .into(holder.getIvUserHead());
        }
        String userName = worthyUserBean.getUserName();
        String introduction = worthyUserBean.getIntroduction();
        boolean talent = worthyUserBean.isTalent();
        long likedNum = worthyUserBean.getLikedNum();
        long postNum = worthyUserBean.getPostNum();


        holder.setUserName(userName);
        // A null or empty introduction hides the description line instead of showing a blank one.
        if (!TextUtils.isEmpty(introduction)) {
            holder.showUserDesc(true);
            holder.setUserDesc(introduction);
        }else {
            holder.showUserDesc(false);
        }
        //关注状态
        holder.showFollowStyle(worthyUserBean.getFollowStatus());

        holder.showTalentTag(talent);
        holder.setUserCommunityInfo(postNum, likedNum);

        // With 5 users, only position 4 hides its divider, and positions 0 to 3 show theirs.
        if (position == CollectionUtils.size(listData) - 1) {
            holder.showBottomSplit(false);
        }else {
            holder.showBottomSplit(true);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(listData);
    }


    public void setListData(ArrayList<WorthyUserBean> listData) {
        this.listData = listData;
    }
}

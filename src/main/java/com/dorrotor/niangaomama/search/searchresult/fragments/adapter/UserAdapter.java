/*
 * Lists users in a plain RecyclerView, each with an avatar, a name, a fan count, a combined
 * like-and-collect count and a follow button. The list comes from setListData and is changed in
 * place by the two followUiChange methods, which write a new status and refresh rows. Follow taps
 * go to UserPresenter with the row's user id and position, and row taps open the profile.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.net.myBean.FollowerBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.searchresult.fragments.userfragment.UserPresenter;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.UserViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

    private Context context;

    private UserPresenter presenter;

    private ArrayList<FollowerBean> followerBeenList;

    public UserAdapter(Context context, UserPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setListData(ArrayList<FollowerBean> articles) {
        this.followerBeenList = articles;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout parameters are not applied by the
        // inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_item_user, null);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        FollowerBean followerBean = followerBeenList.get(position);
        bindData(holder, followerBean, position);
        //事件
        initListener(holder, followerBean, position);
        // Only the last row's bottom line is hidden; every other row is set visible again, because
        // a recycled holder may keep an earlier row's state.
        setLineBottomHideOrVisible(holder, followerBeenList != null && position == followerBeenList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return followerBeenList == null ? 0 : followerBeenList.size();
    }

    private void initListener(@NonNull UserViewHolder holder, FollowerBean followerBean, int position) {
        // The listeners capture this bind's bean and position, so they are replaced on every bind
        // to keep both current.
        holder.ivFollowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 means not followed, so a tap follows; any other status, such as 1 or 2,
                // leads to unfollow.
                if (followerBean.getFollowStatus() == 0) {
                    presenter.follow(followerBean.getUserId(), position);
                } else {
                    presenter.unFollow(followerBean.getUserId(), position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tapping anywhere on the row opens the profile and logs a search-result click whose
        // detail field joins the user id and name with a comma, e.g. id 42 and name N give "42,N".
        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到个人主页
                ARouterEx.Person.skipToPersonPage(followerBean.getUserId()).navigation();
                //埋点
                Tracker.Search.appSearchResultClick("搜索结果页", "用户-详情",
                        followerBean.getUserId() + "," + followerBean.getUserName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 更新关注UI----刷新局部
     *
     * @param followStatus
     */
    public void followUiChangeByPosition(int position, Integer followStatus) {
        // A null status means no update, so the row keeps its old state.
        if (null != followStatus) {
            //关注用户status(0:未关注 1:已关注 2:互相关注)
            followerBeenList.get(position).setFollowStatus(followStatus);
            // Redraws just this row; position must still point at the same user, or another bean
            // gets the status.
            notifyItemChanged(position);
        }
    }

    /**
     * 更新关注UI----刷新全部
     *
     * @param userId
     * @param followStatus
     */
    public void followUiChangeByUserid(long userId, Integer followStatus) {
        if (null != followStatus) {
            // Every bean with a matching id is updated and the whole list is redrawn after each
            // match. followerBeenList must be set here, since the loop does not check for null.
            for (FollowerBean followerBean : followerBeenList) {
                if (followerBean.getUserId() == userId) {
                    followerBean.setFollowStatus(followStatus);
                    notifyDataSetChanged();
                }
            }
        }
    }

    private void bindData(@NonNull UserViewHolder holder, FollowerBean followerBean, int position) {
        if (position == 0) {
            holder.lineTop5dp.setVisibility(View.VISIBLE);
        } else {
            holder.lineTop5dp.setVisibility(View.GONE);
        }
        // Skips the avatar load when ActivityUtils reports the context destroyed, because Glide
        // refuses loads for a destroyed activity.
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context)
                    .load(followerBean.getUserAvatar())
                    .apply(GlideHelper.getAvatatOptions(context))
                    .into(holder.headPortraits);
        }
        holder.name.setText(followerBean.getUserName());
        holder.tvFans.setText("粉丝" + NumberFormatterUtils.formatNumToWanType(followerBean.getFansNum()));
        holder.tvPraise.setText(" · 赞与收藏" + NumberFormatterUtils.formatNumToWanType(followerBean.getLikedNum() + followerBean.getCollectedNum()));
        // Status 2 shows the mutual icon and 1 the followed icon; any other value, including 0,
        // shows the follow icon.
        if (followerBean.getFollowStatus() == 2) {
            holder.ivFollowIcon.setImageResource(R.drawable.search_follow_together);
        } else {
            if (followerBean.getFollowStatus() == 1) {
                holder.ivFollowIcon.setImageResource(R.drawable.search_followed);
            } else {
                holder.ivFollowIcon.setImageResource(R.drawable.search_follow);
            }
        }

    }

    public void setLineBottomHideOrVisible(@NonNull UserViewHolder holder, boolean isHide) {
        if (isHide) {
            holder.lineItemBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.lineItemBottom.setVisibility(View.VISIBLE);
        }
    }
}

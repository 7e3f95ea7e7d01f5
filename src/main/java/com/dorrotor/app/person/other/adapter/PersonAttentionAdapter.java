/*
 * Shows a list of users with avatar, name, intro, a follow button and a talent badge. The rows are
 * backed by an ArrayList the caller passes in and this class appends to. loadFollowers fetches one
 * page from FollowModel and appends it, notifying only the inserted range. A tap on a row reaches
 * itemClickListener through the FollowerBean stored as the row's tag. Follow-button and avatar
 * taps go to their own listeners. All three listeners are optional and are checked for null when a
 * click arrives.
 */
package com.dorrotor.app.person.other.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.person.other.model.FollowModel;
import com.dorrotor.app.person.other.viewholder.PersonAttentionViewHolder;
import com.dorrotor.base_lib.widget.FollowButton;
import com.dorrotor.base_lib.net.myBean.FollowerBean;
import com.dorrotor.base_lib.net.myBean.ListFollowers;
import com.dorrotor.base_lib.net.req.FollowersReqParams;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import click.ThrottledClickListener;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.ArrayList;

/**
 * 我的关注适配器
 */
public class PersonAttentionAdapter extends RecyclerView.Adapter<PersonAttentionViewHolder>
        implements View.OnClickListener {

    /**
     * The caller's own list object, so pages added by loadFollowers also appear in the caller's
     * reference.
     */
    public final ArrayList<FollowerBean> followers;
    public final Context context;
    public OnItemClickListener itemClickListener = null;
    public OnFollowClickListener followClickListener;
    public OnAvatarClickListener avatarClickListener;

    ///////////////////////////////////////////////////////////////////////////
    // 数据加载
    ///////////////////////////////////////////////////////////////////////////

    public PersonAttentionAdapter(Context context, ArrayList<FollowerBean> item) {
        this.context = context;
        followers = item;
    }

    /**
     * 加载粉丝列表
     *
     * @param userId    用户ID
     * @param pageNum   页码
     * @param pageCount 页面大小
     */
    public void loadFollowers(final long userId, int pageNum, int pageCount) {
        // A userId of -1 means no user, so no request is made.
        if (userId == -1) {
            return;
        }
        FollowModel followModel = new FollowModel();
        FollowersReqParams params = new FollowersReqParams(userId, pageNum, pageCount);
        followModel.getFollowers(params, new FollowModel.FollowersListCallback() {
            @Override
            public void onSuccess(ListFollowers follower) {
                if (follower == null) {
                    return;
                }
                if (!CollectionUtils.isCollectionEmpty(follower.getData())) {
                    // New rows go at the end, so only that range is announced. For example, 20
                    // existing rows plus a page of 10 gives notifyItemRangeInserted(20, 10).
                    int currentSize = followers.size();

                    followers.addAll(follower.getData());

                    notifyItemRangeInserted(currentSize, follower.getData().size());
                }
            }

            // Failures are ignored: the list stays as it was and no message is shown.
            @Override
            public void doInFail(String msg) {

            }
        });
    }


    /**
     * 注册关注事件
     */
    public void setOnFollowClickListener(@Nullable OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    /**
     * 处理关注点击
     */
    private void dispatchFollowClick(@NonNull PersonAttentionViewHolder holder, int position) {
        // With no listener registered, a follow tap does nothing here.
        if (null != followClickListener) {
            followClickListener.onFollowClick(holder.followButton, position, holder);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 视图绑定
    ///////////////////////////////////////////////////////////////////////////
    @NonNull
    @Override
    public PersonAttentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_item_attention, parent, false);
        PersonAttentionViewHolder holder = new PersonAttentionViewHolder(view);
        // The adapter itself handles every row's click; onClick finds which user was tapped from
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull PersonAttentionViewHolder holder, int position) {

        FollowerBean follower = followers.get(position);
        // The tag is reset on every bind, so a recycled row reports the user it now shows.
        holder.itemView.setTag(follower);
        // 注册事件，各个监听器都有可能为空，调用时注意进行判空
        bindClickListeners(holder, position, follower);
        // 设置用户头像
        bindAvatar(holder, follower);
        // 设置用户姓名
        bindName(holder, follower);
        // 设置用户简介
        bindIntro(holder, follower);
        //是否关注
        bindFollowButton(holder, follower);
        //达人
        bindTalentBadge(holder, follower);
    }

    /**
     * 设置用户头像
     */
    public final void bindAvatar(@NonNull PersonAttentionViewHolder holder, FollowerBean follower) {
        // Skips the image load when the context is already destroyed, leaving the previous image
        // in place.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(follower.getUserAvatar())
                    .apply(ImageOptions.avatar(context)).into(holder.headPortraitView);
        }
    }

    /**
     * 绑定联动事件
     */
    public final void bindClickListeners(@NonNull PersonAttentionViewHolder holder, int position, @NonNull FollowerBean follower) {
        // The listeners are replaced on each bind and capture the position and follower of this
        // bind. Appends only add at the end, so earlier positions stay valid.
        holder.followButton.setOnFollowListener(new FollowButton.OnFollowListener() {
            @Override
            public void click() {
                dispatchFollowClick(holder, position);
            }
        });
        holder.headPortraitView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The listener is read at click time, so one registered after binding is still
                // used.
                if (null != avatarClickListener) {
                    avatarClickListener.onUserClick(v, position, follower.getUserId());
                }
            }
        });
    }

    /**
     * 设置用户姓名
     */
    public final void bindName(@NonNull PersonAttentionViewHolder holder, @NonNull FollowerBean follower) {
        // When the name is null the view is cleared; a recycled row would otherwise keep the
        // previous user's name.
        if (follower.getUserName() != null) {
            holder.nameView.setText(follower.getUserName());
            holder.nameView.setMaxLines(1);
            holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.nameView.setText("");
        }
    }

    /**
     * 设置用户副标题
     */
    public final void bindIntro(@NonNull PersonAttentionViewHolder holder, @NonNull FollowerBean follower) {
        if (follower.getUserIntro() != null) {
            holder.babyInfoView.setText(follower.getUserIntro());
        } else {
            holder.babyInfoView.setText("");
        }
        // The intro is kept to one ellipsized line whether or not it is null.
        holder.babyInfoView.setMaxLines(1);
        holder.babyInfoView.setEllipsize(TextUtils.TruncateAt.END);
    }


    @SuppressLint("WrongConstant")
    public final void bindFollowButton(@NonNull PersonAttentionViewHolder holder, @NonNull FollowerBean follower) {
        // The user's own row hides the button with INVISIBLE, which keeps its layout space so rows
        // stay aligned.
        if (follower.getUserId() == UserPrefs.getUserId(context)) { //是我自己
            holder.followButton.setVisibility(View.INVISIBLE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setFollowStatus(follower.getFollowStatus());
        }
    }

    /**
     * 显示达人标签
     */
    public final void bindTalentBadge(@NonNull PersonAttentionViewHolder holder, @NonNull FollowerBean follower) {
        // Both branches are needed because recycled holders keep the visibility of the user they
        // showed before.
        if (follower.getTalent()) {
            holder.talentTagView.setVisibility(View.VISIBLE);
        } else {
            holder.talentTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor, which gives zero rows.
        return followers == null ? 0 : followers.size();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag always holds a FollowerBean, because onBindViewHolder sets it on every row
            // root before the row can be tapped.
            itemClickListener.onItemClick(v, (FollowerBean) v.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件定义
    ///////////////////////////////////////////////////////////////////////////

    public interface OnItemClickListener {
        void onItemClick(View view, FollowerBean data);
    }

    /**
     * 注册粉丝点击事件
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * 关注事件
     */
    public interface OnFollowClickListener {

        /**
         * 关注/取消关注事件
         *
         * @param subscribeButton 关注按钮
         * @param position        位置索引
         * @param holder          列表视图持有者
         */
        void onFollowClick(@NonNull View subscribeButton, int position, @NonNull PersonAttentionViewHolder holder);
    }

    public void setOnAvatarClickListener(@Nullable OnAvatarClickListener onAvatarClickListener) {
        this.avatarClickListener = onAvatarClickListener;
    }

    /**
     * 头像点击事件
     */
    public interface OnAvatarClickListener {

        /**
         * 点击头像
         *
         * @param v        被点击视图
         * @param position 点击视图索引
         * @param userId   用户ID
         */
        void onUserClick(View v, int position, long userId);
    }


}

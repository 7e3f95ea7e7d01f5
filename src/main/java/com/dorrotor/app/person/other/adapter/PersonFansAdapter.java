/*
 * Shows another user's followers as RecyclerView rows and can page more of them in. Each row is
 * bound from a FollowerBean in the shared fans list: avatar, name, a one-line intro, a talent
 * badge, and a follow button that is hidden when the follower is the signed-in user. Taps on the
 * follow button and the avatar go to optional listeners the caller sets, along with the row
 * position. loadFollowers asks FollowModel for one page and appends any followers it returns to
 * the same list, notifying only the inserted range.
 */
package com.dorrotor.app.person.other.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;

import click.ThrottledClickListener;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

/**
 * 其他人中心，粉丝列表
 */
public class PersonFansAdapter extends RecyclerView.Adapter<PersonAttentionViewHolder> implements View.OnClickListener{
    /**
     * Held by reference, so the caller and loadFollowers both work on this one list; getItemCount
     * reports 0 when it is null.
     */
    public final ArrayList<FollowerBean> fans;
    /**
     * May stay null; notifyFollowClick checks it before calling, so a follow tap with no listener
     * does nothing.
     */
    public OnFollowClickListener followClickListener;
    public final Context context;
    /**
     * May stay null; the avatar click handler checks it before calling.
     */
    public OnUserClickListener userClickListener;

    public interface OnFollowClickListener{
        void onFollowClick(View view, int pos, PersonAttentionViewHolder holder);
    }

    public interface OnUserClickListener {
        void onUserClick(View view, int pos, long userId);
    }

    public PersonFansAdapter(Context context, ArrayList<FollowerBean> fans) {
        this.context = context;
        this.fans = fans;
    }

    @Override
    public int getItemCount() {
        return fans == null ? 0 : fans.size();
    }

    @NonNull
    @Override
    public PersonAttentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself when it lays it out.
        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_item_attention, parent, false);
        PersonAttentionViewHolder attentionViewHolder =  new PersonAttentionViewHolder(view);
        // A tap on the row body reaches onClick, which only reports the click to analytics; the
        // avatar and the follow button each have their own handlers.
        view.setOnClickListener(this);
        return attentionViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final PersonAttentionViewHolder holder, final int position) {
        final FollowerBean followerBean = fans.get(position);
        holder.itemView.setTag(followerBean);
        // Listeners are set again on every bind because holders are recycled; each bind captures
        // its own position and bean, replacing the ones from the row this holder showed before.
        bindClickListeners(holder, position, followerBean);
        bindAvatar(holder, followerBean);
        bindName(holder, followerBean);
        bindIntro(holder, followerBean);
        bindFollowButton(holder, followerBean);
        bindTalentBadge(holder, followerBean);
    }

    @SuppressLint("WrongConstant")
    public final void bindFollowButton(PersonAttentionViewHolder holder, FollowerBean followerBean) {
        // Compares the follower's id with the signed-in user's id from UserPrefs. INVISIBLE keeps
        // the button's space, so the row lays out the same as rows that show the button.
        if (followerBean.getUserId() == UserPrefs.getUserId(context)) {
            holder.followButton.setVisibility(View.INVISIBLE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setFollowStatus(followerBean.getFollowStatus());
        }
    }

    public final void bindIntro(PersonAttentionViewHolder holder, FollowerBean followerBean) {
        // A null intro clears the text so a recycled holder does not keep the previous row's
        // intro.
        if (followerBean.getUserIntro() != null) {
            holder.babyInfoView.setText(followerBean.getUserIntro());
        } else {
            holder.babyInfoView.setText("");
        }
        holder.babyInfoView.setMaxLines(1);
        holder.babyInfoView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void bindAvatar(PersonAttentionViewHolder holder, FollowerBean followerBean) {
        // When the context is destroyed no load runs, and the avatar view keeps whatever image it
        // last held.
        if(!ActivityStackUtils.isContextDestroyed(context)){
            ImageLoader.with(context)
                    .load(followerBean.getUserAvatar())
                    .apply(ImageOptions.avatarOptions(context))
                    .into(holder.headPortraitView);
        }
    }

    public final void bindName(PersonAttentionViewHolder holder, FollowerBean followerBean) {
        // Line limit and ellipsis are set only when there is a name; the else branch shows an
        // empty string.
        if (followerBean.getUserName() != null) {
            holder.nameView.setText(followerBean.getUserName());
            holder.nameView.setMaxLines(1);
            holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.nameView.setText("");
        }
    }

    public final void bindTalentBadge(PersonAttentionViewHolder holder, FollowerBean followerBean) {
        // GONE removes the badge's space entirely, unlike the INVISIBLE follow button.
        if (followerBean.getTalent()) {
            holder.talentTagView.setVisibility(View.VISIBLE);
        } else {
            holder.talentTagView.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public final void bindClickListeners(final PersonAttentionViewHolder holder, final int position, final FollowerBean followerBean) {
        holder.followButton.setOnFollowListener(new FollowButton.OnFollowListener() {
            @Override
            public void click() {
                // Passes the holder as well as the position, so the listener can act on that row's
                // button directly.
                notifyFollowClick(holder, position);
            }
        });

        // The throttled listener drops taps that come too close together, so rapid double taps do
        // not open the user twice.
        holder.headPortraitView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (userClickListener != null) {
                    userClickListener.onUserClick(view, position, followerBean.getUserId());
                }
            }
        });
    }

    public void setFollowClickListener(OnFollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void setUserClickListener(OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    private void notifyFollowClick(PersonAttentionViewHolder holder, int position) {
        if (followClickListener != null) {
            followClickListener.onFollowClick(holder.followButton, position, holder);
        }
    }

    public void loadFollowers(final long otherUserId, int page, int limit) {
        // -1 means there is no user to query; the method returns before creating a request.
        if (-1 == otherUserId) {
            return;
        }

        FollowModel followModel = new FollowModel();
        FollowersReqParams followersReqParams = new FollowersReqParams(otherUserId, page, limit);
        followModel.getFans(followersReqParams, new FollowModel.FansListCallback() {
            @Override
            public void onSuccess(ListFollowers listFollowers) {
                // A null result or an empty data list leaves fans unchanged and sends no
                // notification.
                if (null == listFollowers) {
                    return;
                }

                if (!CollectionUtils.isCollectionEmpty(listFollowers.getData())) {
                    // The old size is the first new position. Example: with 20 followers shown and
                    // a page of 10 returned, startIndex is 20 and positions 20 to 29 are reported
                    // as inserted.
                    int startIndex = fans.size();
                    fans.addAll(listFollowers.getData());
                    notifyItemRangeInserted(startIndex, listFollowers.getData().size());
                }
            }

            // On failure the list and the display stay as they were.
            @Override
            public void doInFail(String msg) {
            }
        });
    }
}

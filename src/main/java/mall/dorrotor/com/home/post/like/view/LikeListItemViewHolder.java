/*
 * Holds the views of one like-list row and forwards taps to a LikeItemCallback, using the position
 * last passed to bind. Views are looked up once in the constructor. The setters only change text
 * or visibility, and they use GONE so hidden views take no space. Taps on the avatar, name or
 * description call onItemClick, and a follow action calls onFollowClick.
 */
package mall.dorrotor.com.home.post.like.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.FollowButton;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.LikeItemCallback;

public class LikeListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FollowButton.OnFollowListener {
    public ImageView getUserHead() {
        return userHead;
    }

    //用户头像
    public ImageView userHead;
    //用户昵称
    public TextView userName;
    //用户描述
    public TextView userDesc;
    //达人标志
    public ImageView talentTag;
    //关注按钮
    public FollowButton followButton;
    public LikeItemCallback callback;
    /**
     * Set only by bind; both callbacks report this value, so it is correct only while the holder
     * still shows that position.
     */
    public int position;
    public LikeListItemViewHolder(View itemView, LikeItemCallback callback) {
        super(itemView);
        this.callback = callback;
        initViews();
    }

    @Override
    public void onFollow() {
        callback.onFollowClick(position);
    }

    public void bind(int position) {
        this.position = position;
        // Listeners are set again on every bind, each pointing to this holder.
        followButton.setOnFollowListener(this);
        userHead.setOnClickListener(this);
        userDesc.setOnClickListener(this);
        userName.setOnClickListener(this);
    }

    public final void initViews() {
        userHead = itemView.findViewById(R.id.iv_user_head);
        userName = itemView.findViewById(R.id.tv_user_name);
        userDesc = itemView.findViewById(R.id.tv_user_desc);
        talentTag = itemView.findViewById(R.id.iv_talent_tag);
        followButton = itemView.findViewById(R.id.view_follow);
    }

    public void setFollowStatus(int followStatus) {
        followButton.setFollowStatus(followStatus);
    }

    public void setUserDesc(String userDescStr) {
        // TextViewUtils.nullToEmpty wraps the string before it is set on the view.
        userDesc.setText(TextViewUtils.nullToEmpty(userDescStr));
    }

    public void setUserName(String userNameStr) {
        userName.setText(TextViewUtils.nullToEmpty(userNameStr));
    }

    public void setFollowVisible(boolean visible) {
        if (visible) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden button frees its space in the row.
            followButton.setVisibility(View.GONE);
        }
    }

    public void setTalentVisible(boolean visible) {
        if (visible){
            talentTag.setVisibility(View.VISIBLE);
        } else {
            talentTag.setVisibility(View.GONE);
        }
    }

    public void setUserDescVisible(boolean visible){
        if (visible){
            userDesc.setVisibility(View.VISIBLE);
        } else {
            userDesc.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Only these three views open the item; any other clicked view is passed to tracking
        // alone.
        if (id == R.id.iv_user_head || id == R.id.tv_user_name || id == R.id.tv_user_desc) {
            callback.onItemClick(position);
        }
        // Every click is reported to the Sensors analytics helper after it is handled, whichever
        // view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

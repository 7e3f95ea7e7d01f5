/*
 * Holder for one user cell with an avatar, a name, a talent badge and a follow control. bind sets
 * the badge and follow icons from the UserItemBean and hides the follow control on the signed-in
 * user's own entry. It loads the avatar when the context is not destroyed, then sets the name. A
 * click on the follow control goes to the listener's onDeselected, and a click on the avatar or
 * name goes to onSelected, both with the position stored at the last bind.
 */
package mall.dorrotor.com.home.focus.star.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.selection2.SelectionListener;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;

public class FindStarRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView avatarView;
    public TextView nameView;
    public View followLayout;
    public ImageView followIcon;
    public ImageView followedSingleIcon;
    public ImageView followedMutualIcon;
    public ImageView talentIcon;
    /**
     * Adapter position from the latest bind; onClick reports this value, so it is stale if items
     * move without a rebind.
     */
    public int position;

    public final SelectionListener listener;

    public FindStarRecyclerViewHolder(View itemView, SelectionListener listener) {
        super(itemView);
        this.listener = listener;

        initViews();
    }

    public void bind(Context context, int position, UserItemBean item, RequestOptions requestOptions) {
        setPosition(position);
        // INVISIBLE keeps the badge's space, so the cell layout does not shift between talented
        // and other users.
        talentIcon.setVisibility(item.getTalent() ? View.VISIBLE : View.INVISIBLE);

        // 处理关注
        boolean isLogin = UserPrefs.isLogin(context);
        // An entry counts as your own only when you are signed in and the stored user id equals
        // the item's; signed-out users see the follow control on every cell.
        boolean isMine = isLogin && (UserPrefs.getUserId(context) == item.getUserId());
        if (isMine) {
            // 我自己，隐藏关注
            followLayout.setVisibility(View.INVISIBLE);

        } else {
            // Set back to VISIBLE explicitly, because a recycled holder may have hidden it for the
            // user's own cell.
            followLayout.setVisibility(View.VISIBLE);

            boolean follow = item.getFollow();
            // Exactly one of these two icons shows: an item you do not follow shows the follow
            // icon, and one you follow shows the single-follow icon. This branch always hides the
            // mutual icon.
            followIcon.setVisibility(follow ? View.GONE : View.VISIBLE);
            followedSingleIcon.setVisibility(follow ? View.VISIBLE : View.GONE);
            followedMutualIcon.setVisibility(View.GONE);
        }

        boolean isContextReady = !ActivityStackUtils.isContextDestroyed(context);
        // The avatar load is skipped when ActivityStackUtils reports the context destroyed; the
        // name is still set.
        if (isContextReady) {
            ImageLoader.with(context).load(item.getUserAvatar()).apply(requestOptions).into(avatarView);
        }
        nameView.setText(TextViewUtils.nullToEmpty(item.getUserName()));
    }

    public void setPosition(int position) {
        // All three click targets share this holder as their listener, and onClick tells them
        // apart by view id.
        this.position = position;
        followLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    public final void initViews() {
        avatarView = itemView.findViewById(R.id.iv_user_head);
        nameView = itemView.findViewById(R.id.tv_user_name);
        followLayout = itemView.findViewById(R.id.fl_follow);
        followIcon = itemView.findViewById(R.id.iv_follow);
        followedSingleIcon = itemView.findViewById(R.id.iv_followed_single);
        followedMutualIcon = itemView.findViewById(R.id.iv_followed_mutual);
        talentIcon = itemView.findViewById(R.id.iv_is_talent);



    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // The follow control reports onDeselected and the avatar or name reports onSelected, each
        // with the stored position; other ids reach only the tracking call.
        if (id == R.id.fl_follow) {
            listener.onDeselected(position);

        } else if ((id == R.id.iv_user_head) || (id == R.id.tv_user_name)) {
            listener.onSelected(position);
        }
        // Click tracking runs for every click, after any listener call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

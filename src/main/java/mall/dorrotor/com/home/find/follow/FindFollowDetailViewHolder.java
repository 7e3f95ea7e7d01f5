/*
 * Holds one recommended-user row: avatar, name, description, talent tag, follow button, a
 * horizontal list of the user's articles and a divider line. The constructor finds the views and
 * sets up the article list to scroll horizontally with HorizontalEmptyDecoration between items.
 * The adapter then calls setPosition to register clicks, followed by setters for each part. Taps
 * on the avatar, name or description report onUserClick, and the follow button reports
 * onFollowClick, both with the bound position. setTalent must come before setName, because the
 * name's width limit depends on the talent flag.
 */
package mall.dorrotor.com.home.find.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.FollowButton;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import mall.dorrotor.com.home.find.widget.HorizontalEmptyDecoration;

import findfollow.FindFollowListener;

public class FindFollowDetailViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Receives user and follow events; it is not null-checked, so it must be non-null before any
     * click.
     */
    public FindFollowListener listener;

    public int position;
    /**
     * Set by setTalent and read by setName. It starts false, so a name set before setTalent gets
     * the 15-ems limit.
     */
    public boolean talent;

    // views
    public ImageView avatarView;
    public TextView nameView;
    public TextView descView;
    public ImageView talentTag;
    public RecyclerView articleList;
    public FollowButton followButton;
    public View cuttingLine;

    public FindFollowDetailViewHolder(View view, FindFollowListener listener) {
        super(view);
        this.listener = listener;

        findViews();

        // findViews must run first, because initRecyclerView reads its context from articleList.
        initRecyclerView();
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public final void initRecyclerView() {
        // 布局
        LinearLayoutManager manager = new LinearLayoutManager(articleList.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        // 分割线
        HorizontalEmptyDecoration decoration = new HorizontalEmptyDecoration(articleList.getContext());

        // The decoration is added once in the constructor, not on each bind, so rebinding a
        // recycled holder does not stack more decorations on the list.
        articleList.addItemDecoration(decoration);
        articleList.setLayoutManager(manager);
    }

    /**
     * bindings
     */

    public void setPosition(int position) {
        this.position = position;

        avatarView.setOnClickListener(this);
        descView.setOnClickListener(this);
        nameView.setOnClickListener(this);

        // The anonymous listener captures the position argument of this call and reports that row
        // to onFollowClick.
        followButton.setOnFollowListener(new FollowButton.OnFollowListener() {
            @Override
            public void onFollow() {
                listener.onFollowClick(position);
            }
        });
    }

    public final void findViews() {
        avatarView = itemView.findViewById(R.id.iv_user_head);
        nameView = itemView.findViewById(R.id.tv_user_name);
        descView = itemView.findViewById(R.id.tv_user_desc);
        articleList = itemView.findViewById(R.id.rv_article_list);
        cuttingLine = itemView.findViewById(R.id.view_cutting_line);
        talentTag = itemView.findViewById(R.id.iv_talent_tag);
        followButton = itemView.findViewById(R.id.view_follow);
    }

    /**
     * setter/getter
     */

    //描述
    public void setDescription(String description) {
        descView.setText(TextViewUtils.nullToEmpty(description));
    }

    //名字
    public void setName(String name) {
        // A talent name is capped at 10 ems and any other name at 15; for example, setTalent(true)
        // then setName gives maxEms 10.
        if(talent) {
            nameView.setMaxEms(10);
        } else {
            nameView.setMaxEms(15);
        }
        nameView.setText(TextViewUtils.nullToEmpty(name));
    }

    //文章列表
    public void setArticleAdapter(RecyclerView.Adapter adapter) {
        articleList.setAdapter(adapter);
    }

    //分割线
    public void setCuttingLineVisible(boolean visible) {
        if (visible) {
            cuttingLine.setVisibility(View.VISIBLE);
        } else {
            // Uses INVISIBLE rather than GONE, so a hidden divider still keeps its space and rows
            // stay the same height.
            cuttingLine.setVisibility(View.INVISIBLE);
        }
    }

    public void setFollowVisible(boolean visible) {
        if (visible) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * 关注状态
     */
    public void setFollowStatus(int status) {
        followButton.setFollowStatus(status);
    }

    /**
     * 是否是达人
     * true：达人 false：非达人
     */
    public void setTalent(boolean talent) {
        this.talent = talent;
        if (talent) {
            talentTag.setVisibility(View.VISIBLE);
        } else {
            talentTag.setVisibility(View.GONE);
        }
    }

    /**
     * 用户描述是否可见
     */
    public void setDescriptionVisible(boolean visible) {
        if (visible) {
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int id = v.getId();
        // All three user views lead to the same callback. Tracking is called on both paths, so
        // each click is tracked exactly once.
        if (id == R.id.iv_user_head ||
                id == R.id.tv_user_name ||
                id == R.id.tv_user_desc) {
            listener.onUserClick(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setArticleListVisible(boolean visible) {
        if (visible) {
            articleList.setVisibility(View.VISIBLE);
        } else {
            articleList.setVisibility(View.GONE);
        }
    }
}

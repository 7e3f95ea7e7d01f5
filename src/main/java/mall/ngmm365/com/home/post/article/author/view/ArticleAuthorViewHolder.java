/*
 * Holds the views of one author row and sends its clicks outward. Taps on the avatar, name or
 * intro go to the AuthorListener passed in the constructor. A follow-state change goes to the
 * RefreshListener, which the adapter sets on each bind. The setters turn booleans and a follow
 * status into view visibility and text.
 */
package mall.ngmm365.com.home.post.article.author.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.FollowButton;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import callback.AuthorListener;
import app.callback9.RefreshListener;

/**
 * 作者信息
 */
public class ArticleAuthorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CircleImageView authorHead;
    public TextView authorName;
    public TextView authorDesc;
    public ImageView talentTag;
    public FollowButton followButton;
    public AuthorListener authorListener;
    public RefreshListener actionListener;

    /**
     * findView must run before setListener, because setListener attaches handlers to the views
     * that findView assigns.
     */
    public ArticleAuthorViewHolder(View itemView,AuthorListener authorListener) {
        super(itemView);
        this.authorListener = authorListener;
        findView();
        setListener();
    }

    //#region 事件
    //#region follow事件
    public final void setListener() {
        authorName.setOnClickListener(this);
        authorDesc.setOnClickListener(this);
        authorHead.setOnClickListener(this);
        // FollowButton reports the change itself, so this holder only forwards it and does not
        // change the follow status here.
        followButton.setOnFollowListener(new FollowButton.OnFollowListener() {
            @Override
            public void onFollowChanged() {
                onFollowClicked();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // All three views share one callback, so a tap on any of them has the same effect. Other
        // ids are ignored apart from tracking.
        if (id == R.id.iv_author_head || id == R.id.tv_author_name || id == R.id.tv_author_desc) {
            onAuthorClicked();
        }
        // The click is reported to Sensors Data for every clicked view, whether or not it matched
        // an author view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * actionListener is only set through setActionListener; it has to be set before the follow
     * button changes.
     */
    public final void onFollowClicked() {
        actionListener.refresh();
    }
    //#endregion

    //#region 头像事件
    public final void onAuthorClicked() {
        authorListener.onAuthorClicked();
    }
    //#endregion

    //#endregion

    //#region 初始化控件
    public final void findView() {
        authorHead = itemView.findViewById(R.id.iv_author_head);
        authorName = itemView.findViewById(R.id.tv_author_name);
        authorDesc = itemView.findViewById(R.id.tv_author_desc);
        talentTag = itemView.findViewById(R.id.iv_talent_tag);
        followButton = itemView.findViewById(R.id.view_follow);
    }
    //#endregion

    //#region 赋值
    public final void applyFollowStatus(int status) {
        followButton.setFollowStatus(status);
    }

    /**
     * Passes the status integer to FollowButton unchanged; its meaning is defined there.
     */
    public void setFollowStatus(int status) {
        applyFollowStatus(status);
    }

    public ImageView getAuthorHead(){
        return authorHead;
    }

    public void setActionListener(RefreshListener actionListener){
        this.actionListener = actionListener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no layout space.
     */
    public void setFollowVisible(boolean visible){
        if(visible){
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    public void setAuthorName(String authorName) {
        this.authorName.setText(TextViewUtils.nullToEmpty(authorName));
    }
    public void setAuthorDesc(String authorDesc) {
        this.authorDesc.setText(TextViewUtils.nullToEmpty(authorDesc));
    }
    public void setAuthorDescVisible(boolean visible) {
        if(visible){
            authorDesc.setVisibility(View.VISIBLE);
        } else {
            authorDesc.setVisibility(View.GONE);
        }
    }
    /**
     * Takes a boxed Boolean so that a missing talent flag (null) hides the tag, just like false.
     */
    public void setTalentVisible(Boolean visible) {
        if(null == visible) {
            talentTag.setVisibility(View.GONE);
        } else {
            if(visible){
                talentTag.setVisibility(View.VISIBLE);
            } else {
                talentTag.setVisibility(View.GONE);
            }
        }

    }

    //#endregion

}

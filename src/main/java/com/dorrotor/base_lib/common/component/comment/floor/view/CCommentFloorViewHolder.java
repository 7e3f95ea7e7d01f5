/*
 * Renders one comment row in a RecyclerView and turns its taps into ExposureListener calls. The
 * two-argument constructor looks up the child views and then attaches the click handlers. bind
 * stores the CommentFloor in comment and fills the views from it, so every later tap handler and
 * toggleLike work on the most recently bound comment. Taps on the comment text, reply icon, avatar
 * and like area are passed to GuestNavigator.INSTANCE.route together with the handler to run.
 * toggleLike updates the like count, icon and flag locally, then calls removeExposure.
 */
package com.dorrotor.base_lib.common.component.comment.floor.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.comment3.CommentFloor;
import app.comment3.ReplyComment;
import app.exposure.ExposureListener;
import app.guest.GuestNavigator;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.widget.ExpandableTextView;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class CCommentFloorViewHolder extends RecyclerView.ViewHolder  implements ExpandableTextView.OnBeforeClickListener {


    // 评论区域
    public ExpandableTextView commentText;
    public EmojiconTextView etvReply;
    public ImageView userHead;
    public LinearLayout likeArea;
    public ImageView replyIcon;

    public TextView userName;
    public TextView userTime;
    public TextView likeAmount;
    public ImageView likeIcon;

    //公告
    public ImageView announcementIcon;

    //达人标签
    public ImageView talentTag;

    public TextView tvSubscribeTag;

    // 楼中楼评论展示的全部区域
    public LinearLayout llFloorComment;

    //楼中楼回复区域
    public LinearLayout llReplyContainer;

    /**
     * Set only by bind; the tap handlers and toggleLike dereference it, so they need bind to have
     * run on this holder first.
     */
    public CommentFloor comment;

    /**
     * Receives addExposure for comment and reply taps, onExposureTime with the user id for avatar
     * taps, and removeExposure after each like toggle; handlers call it without a null check.
     */
    public ExposureListener actionListener;

    /**
     * Unlike the two-argument form, this does not run findViews or bindListeners, so every view
     * field stays null until findViews is called.
     */
    public CCommentFloorViewHolder(View itemView) {
        super(itemView);
    }

    public CCommentFloorViewHolder(View itemView, ExposureListener actionListener) {
        super(itemView);
        this.actionListener = actionListener;
        // findViews must come first because bindListeners attaches handlers to the view fields it
        // fills.
        findViews();
        bindListeners();
    }

    public void setFloorVisible(boolean expand) {
        if (expand) {
            llFloorComment.setVisibility(View.VISIBLE);
        } else {
            llFloorComment.setVisibility(View.GONE);
        }
    }

    public final void setReplyContainerVisible(boolean hasReply) {
        if (hasReply) {
            llReplyContainer.setVisibility(View.VISIBLE);
        } else {
            llReplyContainer.setVisibility(View.GONE);
        }
    }

    public void setSubscriptionTagVisible(boolean hasSubscribeTag) {
        if (hasSubscribeTag) {
            tvSubscribeTag.setVisibility(View.VISIBLE);
        } else {
            tvSubscribeTag.setVisibility(View.GONE);
        }
    }

    public void setTalentTagVisible(boolean isTalent) {
        if (isTalent) {
            talentTag.setVisibility(View.VISIBLE);
        } else {
            talentTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBeforeClick() {
        // Hands onCommentClick to GuestNavigator.route as the action to run, rather than reporting
        // the tap directly.
        GuestNavigator.INSTANCE.route(3,this::onCommentClick,true,null);
    }

    private void onCommentClick() {
        actionListener.addExposure(comment);
    }

    private void notifyReply() {
        actionListener.addExposure(comment);
    }

    private void onReplyClick() {
        GuestNavigator.INSTANCE.route(3,this::notifyReply,true,null);
    }

    private void onUserClick() {
        actionListener.onExposureTime(comment.getUserId());
    }

    private void onUserHeadClick() {
        GuestNavigator.INSTANCE.route(3,this::onUserClick,true,null);
    }

    private void onLikeAreaClick() {
        GuestNavigator.INSTANCE.route(3,this::toggleLike,false,null);

    }

    public final void toggleLike() {


        // Both branches read the old like state; the flag is flipped only after the count and icon
        // change. Example: not liked with likeNum 4 becomes 5, liked icon, flag true; toggling
        // again gives 4 and the unliked icon.
        if (!comment.isLike()) {

            likeIcon.setImageResource(0);
            comment.setLikeNum(comment.getLikeNum() + 1);
            setLikeCount(comment.getLikeNum());
            setLiked(true);

        } else {
            // The count is not clamped, so liked with likeNum 0 becomes -1, which setLikeCount
            // still shows as "赞".
            comment.setLikeNum(comment.getLikeNum() - 1);
            setLikeCount(comment.getLikeNum());
            setLiked(false);
        }
        comment.setLike(!comment.isLike());
        actionListener.removeExposure(comment);
    }

    //获取用户头像
    public ImageView getUserHead() {
        return userHead;
    }

    public void bind(CommentFloor comment, ExpandableTextView.ExpandState expand) {

        this.comment = comment;

        Context context = itemView.getContext();

        ReplyComment replyComment = comment.getReplyComment();

        // 评论内容
        String commentText = comment.getComment();
        this.commentText.setText(commentText, expand);

        // 评论头像
        ImageLoader.withContext(itemView.getContext()).load(comment.getUserAvatar()).apply(ImageOptions.avatarOptions(context)).into(getUserHead());

        // 是否喜欢
        setLiked(comment.isLike());

        //用户名称
        setUserName(comment.getUserName());

        //评论时间
        String createTime = comment.getCreateTime();
        setUserTime(TimeUtils.formatRelativeTimeFromString(createTime));

        //是否置顶
        setAnnouncementVisible(comment.isTop());

        //是否为达人
        setTalentTagVisible(comment.isTalent());

        //收起楼中楼
        setFloorVisible(false);

        //购买标签
        setSubscriptionTagVisible(comment.isBuy());

        //点赞数
        setLikeCount(comment.getLikeNum());

        //被回复的人的评论信息
        if (replyComment != null && replyComment.getStatus() != 2) {
            setReplyContainerVisible(true);
            setReplyText(replyComment.getUserName() + ": " + replyComment.getComment());
        } else if (replyComment != null && replyComment.getStatus() == 2) {
            setReplyContainerVisible(true);
            setReplyText(replyComment.getUserName() + ": " + "已删除");
        } else {
            setReplyContainerVisible(false);
        }

    }

    // 绑定监听
    public void bindListeners() {

        // Routes taps on the expandable comment text to onBeforeClick.
        commentText.setBeforeClickListener(this);

        RxHelper.bindClick(this::onReplyClick,replyIcon);

        RxHelper.bindClick(this::onUserHeadClick,userHead);

        RxHelper.bindClick(this::onLikeAreaClick,likeArea);

    }

    // 找到View
    public final void findViews() {
        commentText = itemView.findViewById(R.id.etv_comment);
        etvReply = itemView.findViewById(R.id.etv_reply);
        userHead = itemView.findViewById(R.id.iv_component_comment_floor_user_head);
        likeArea = itemView.findViewById(R.id.ll_comment_like_area);
        replyIcon = itemView.findViewById(R.id.iv_comment_reply);
        userName = itemView.findViewById(R.id.tv_user_name);
        userTime = itemView.findViewById(R.id.tv_user_time);
        likeAmount = itemView.findViewById(R.id.tv_comment_like_amount);
        likeIcon = itemView.findViewById(R.id.iv_component_comment_floor_like_icon);
        talentTag = itemView.findViewById(R.id.iv_talent_tag);
        tvSubscribeTag = itemView.findViewById(R.id.tv_component_subscription_tag);
        llFloorComment = itemView.findViewById(R.id.ll_component_comment_floor_all);
        llReplyContainer = itemView.findViewById(R.id.ll_component_comment_floor_reply_container);
        announcementIcon = itemView.findViewById(R.id.iv_component_comment_announcement);
    }


    public void setAnnouncementVisible(boolean isTop) {
        if (isTop) {
            announcementIcon.setVisibility(View.VISIBLE);
        } else {
            announcementIcon.setVisibility(View.GONE);
        }
    }

    public final void setLikeCount(long likeNum) {
        // Zero or negative counts show the "赞" label; positive counts go through
        // NumberFormatUtils.formatCount.
        if (likeNum <= 0) {
            likeAmount.setText("赞");
        } else {
            likeAmount.setText(NumberFormatUtils.formatCount(likeNum));
        }
    }

    public void setLiked(boolean liked) {
        if (liked) {
            // The selected state and the drawable are both switched, so they always match the
            // liked flag.
            likeIcon.setSelected(true);
            likeIcon.setImageResource(R.drawable.base_icon_like_small_00029_new);
        } else {
            likeIcon.setSelected(false);
            likeIcon.setImageResource(R.drawable.base_icon_like_small_00000_new);
        }
    }

    public final void setReplyText(String text) {
        text = TextViewUtils.safeText(text);
        etvReply.setText(text);
    }

    public void setUserName(String text) {
        userName.setText(
                TextViewUtils.safeText(text)
        );
    }

    public void setUserTime(String text) {
        userTime.setText(
                TextViewUtils.safeText(text)
        );
    }
}

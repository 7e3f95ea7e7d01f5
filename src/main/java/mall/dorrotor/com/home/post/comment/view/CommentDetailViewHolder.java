/*
 * Holds the views of one comment row and turns taps on it into per-group callbacks on
 * CommentActionListener. The adapter calls bind first, which stores the position, listener and
 * CommentType that every later tap reads, and then calls the setters that fill the text, like
 * state, badges and reply. A tap on the like area toggles the like through a ThumbUpSmall that is
 * built on the first tap. Taps on the reply area, the comment text, the avatar or the name call
 * the hot or new variant of the reply or user-click callback, chosen by the type's code. The name
 * width depends on flags stored by setTalent and setAuthor, so those run before setUserName.
 */
package mall.dorrotor.com.home.post.comment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.widget.ExpandableTextView;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpSmall;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import mall.dorrotor.com.home.post.comment.model.CommentType;

import sr.CommentActionListener;

public class CommentDetailViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, ExpandableTextView.OnBeforeClickListener {

    public TextView userName;
    public TextView userTime;

    public TextView likeAmount;
    public TextView authorTag;

    public ExpandableTextView commentText;
    public EmojiconTextView replyText;

    public ImageView avatar;
    public ImageView likeIcon;
    public ImageView talentTag;

    public LinearLayout likeContainer;
    public LinearLayout replyContainer;

    /**
     * Stored so setUserName can size the name; set by setAuthor.
     */
    public boolean author;
    public boolean talent;
    /**
     * The count currently shown, kept so a like animation can show one more without asking the
     * adapter.
     */
    public long likeNum;

    public CommentType commentType;
    public CommentActionListener listener;
    /**
     * Adapter position at the last bind; every callback reports this value.
     */
    public int position;

    /**
     * Created on the first like tap and reused for the rest of the holder's life.
     */
    public ThumbUpSmall thumbUp;

    public View bottomLine;

    public CommentDetailViewHolder(View itemView) {
        super(itemView);
        findViews();
    }

    public ExpandableTextView getCommentText() {
        return commentText;
    }

    public ImageView getAvatar() {
        return avatar;
    }

    /**
     * Must run before any tap arrives, since the handlers read position, listener and commentType
     * without null checks; the listeners are attached again on each bind, and each setter replaces
     * the one set before.
     */
    public void bind(int position, CommentActionListener listener, CommentType type) {

        this.position = position;
        this.listener = listener;
        this.commentType = type;

        likeContainer.setOnClickListener(this);
        replyContainer.setOnClickListener(this);

        // Registers this holder for the text view's before-click callback, which onBeforeClick
        // answers with a reply call.
        commentText.setBeforeClickListener(this);
        avatar.setOnClickListener(this);
        userName.setOnClickListener(this);
    }

    public final void findViews() {
        likeContainer = itemView.findViewById(R.id.ll_like_container);
        replyContainer = itemView.findViewById(R.id.ll_reply_container);
        likeAmount = itemView.findViewById(R.id.tv_like_amount);
        userName = itemView.findViewById(R.id.tv_user_name);
        userTime = itemView.findViewById(R.id.tv_user_time);
        commentText = itemView.findViewById(R.id.etv_comment);
        replyText = itemView.findViewById(R.id.etv_reply);
        avatar = itemView.findViewById(R.id.iv_user_head);
        likeIcon = itemView.findViewById(R.id.iv_like_icon);
        talentTag = itemView.findViewById(R.id.iv_talent_tag);
        authorTag = itemView.findViewById(R.id.tv_author_tag);
        bottomLine = itemView.findViewById(R.id.line_bottom);
    }

    public void setLikeNum(long count) {
        this.likeNum = count;
        // Zero shows the word 赞 ("like") at text size 12 sp; any other count is formatted by
        // NumberFormatUtils and shown at 14 sp.
        if (count==0){
            this.likeAmount.setText("赞");
            this.likeAmount.setTextSize(12);
        }else {
            this.likeAmount.setText(NumberFormatUtils.formatTenThousandCompact(count));
            this.likeAmount.setTextSize(14);
        }
    }

    public void setLiked(boolean isLiked) {
        // The liked state selects the icon and uses base_FF2266 for the count text; the unliked
        // state deselects it and uses base_black999.
        if (isLiked) {
            likeIcon.setSelected(true);
            likeAmount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_FF2266));
        } else {
            likeIcon.setSelected(false);
            likeAmount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_black999));
        }
    }

    public void setReplyText(String text) {
        replyText.setText(text);
    }

    public void setUserName(String text){
        // Width cap in ems from the two badges: both give 6, neither gives 10, exactly one gives
        // 8, e.g. a talent who is not the author gets 8.
        if (talent&&author){
            userName.setMaxEms(6);
        }else if (!talent&&!author){
            userName.setMaxEms(10);
        }else {
            userName.setMaxEms(8);
        }
        userName.setText(TextViewUtils.nullToEmpty(text));
    }

    public void setUserTime(String text) {
        userTime.setText(TextViewUtils.nullToEmpty(text));
    }

    public void setAuthor(boolean author) {
        this.author = author;
        if (author){
            authorTag.setVisibility(View.VISIBLE);
        }else {
            authorTag.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        // The like area toggles the like; the reply area, the avatar and the name go to the
        // group's reply or user callback.
        if (viewId == R.id.ll_like_container) {
            triggerLike();
        } else if (viewId == R.id.ll_reply_container) {
            NLog.d("H5TextVH position = " + position);
            // The two CommentType codes, 0 for hot and 1 for new, pick the callback variant.
            if (commentType.getCode() == 0) {
                listener.onHotCommentReply(position);
            } else if (commentType.getCode() == 1) {
                listener.onNewCommentReply(position);
            }
        } else if (viewId == R.id.iv_user_head
                || viewId == R.id.tv_user_name) {
            if (commentType.getCode() == 0) {
                listener.onHotCommentUserClick(position);
            } else if (commentType.getCode() == 1) {
                listener.onNewCommentUserClick(position);
            }

        }
        // Reported for every tap that reaches this method, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBeforeClick() {
        // Same routing as the reply area, so a tap on the comment text starts a reply to this
        // comment.
        if (commentType.getCode() == 0) {
            listener.onHotCommentReply(position);
        } else if (commentType.getCode() == 1) {
            listener.onNewCommentReply(position);
        }
    }

    //刷新likeIcon点赞ui状态
    public void refreshLikeState(boolean isLiked){
        if (isLiked){
            likeIcon.setSelected(true);
            likeAmount.setTextColor(likeAmount.getContext().getResources().getColor(R.color.base_FF2266));
        }else {
            likeIcon.setSelected(false);
            likeAmount.setTextColor(likeAmount.getContext().getResources().getColor(R.color.home_black999));
        }
    }

    public void triggerLike(){
        // Built once per holder; its callbacks read position, listener and commentType when they
        // fire, so after the holder is rebound they report the new row.
        if (thumbUp == null) {
            thumbUp = new ThumbUpSmall(likeIcon, new ThumbUpSmall.ThumbUpSmallListener() {
                @Override
                public void onChanged() {
                    // Passes the like to the listener of this row's group, by position.
                    if (commentType.getCode() == 0) {
                        listener.onHotCommentLike(position);
                    } else if (commentType.getCode() == 1) {
                        listener.onNewCommentLike(position);
                    }
                }

                @Override
                public void onAnimStart(boolean doLike) {
                    // Only the start of a like raises the shown count by one, e.g. 41 → 42, and
                    // going through setLikeNum keeps the 0 → 赞 text rule; when doLike is false the
                    // count is left as it is.
                    if (doLike) {
                        setLikeNum(likeNum + 1);
                    }
                }
            });
        }
        thumbUp.toggleLike();
    }

    public void setReplyVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the reply takes no space when there is none.
        if (isVisible){
            replyText.setVisibility(View.VISIBLE);
        }else {
            replyText.setVisibility(View.GONE);
        }
    }

    public void setBottomLineVisible(boolean isVisible) {
        if (isVisible){
            bottomLine.setVisibility(View.VISIBLE);
        }else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    public void setTalent(boolean isTalent){
        // Stored before setUserName reads it to size the name.
        this.talent = isTalent;
        if (isTalent){
            talentTag.setVisibility(View.VISIBLE);
        }else {
            talentTag.setVisibility(View.GONE);
        }
    }
}

/*
 * Holds the views of one comment row, takes its position and listeners from the adapter's bind
 * call, and turns taps into listener callbacks for that position. A tap on the like area runs a
 * thumb-up animation whose callbacks raise the shown like count and report the position to the
 * like listener. Taps on the reply area or the comment text report through onMax, and taps on the
 * avatar or name report through onMin. The setters fill text, colors and visibility, and the
 * talent and author flags they record also limit how wide the user name may grow.
 */
package mall.dorrotor.com.home.post.article.comment.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.listeners.IndexListener;
import ui.listeners.RangeListener;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.NumberUtils;
import com.dorrotor.base_lib.widget.ExpandableTextView;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpSmall;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class ArticleCommentViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, ExpandableTextView.OnBeforeClickListener {

    public ExpandableTextView contentText;
    public EmojiconTextView replyText;
    public ImageView userHead;
    public LinearLayout likeContainer;
    public LinearLayout replyContainer;
    public ImageView talentTag;
    public TextView authorTag;
    public TextView userName;
    public TextView userTime;
    public TextView likeAmount;
    public ImageView likeIcon;
    public View bottomLine;
    /**
     * Recorded by setTalentVisible and setAuthorTagVisible; setUserName reads both, so they must
     * be set before it runs.
     */
    public boolean talent;
    public boolean author;
    /**
     * Position from the latest bind; every callback reports this value, so a recycled holder
     * reports the row it currently shows.
     */
    public int position;
    public IndexListener likeListener;
    public RangeListener actionListener;
    public ThumbUpSmall thumbUp;
    /**
     * Updated by setLikeNum and used as the base when the like animation adds one.
     */
    public long likeNum;//点赞数

    public ArticleCommentViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Called by the comment text before it handles a tap, and reports the position the same way a
     * reply-area tap does.
     */
    @Override
    public void onBeforeClick() {
        actionListener.onMax(position);
    }

    public ImageView getUserHead() {
        return userHead;
    }

    /**
     * Runs on every bind: it stores the row's position and listeners, then registers this holder
     * for clicks and before-clicks; onClick and onBeforeClick depend on actionListener being set
     * here first.
     */
    public void bind(int position, IndexListener likeListener, RangeListener actionListener) {
        this.position = position;
        this.likeListener = likeListener;
        this.actionListener = actionListener;

        likeContainer.setOnClickListener(this);
        replyContainer.setOnClickListener(this);
        contentText.setBeforeClickListener(this);

        userHead.setOnClickListener(this);
        userName.setOnClickListener(this);
    }

    public final void initViews() {
        contentText = itemView.findViewById(R.id.etv_comment);
        replyText = itemView.findViewById(R.id.etv_reply);
        userHead = itemView.findViewById(R.id.iv_user_head);
        likeContainer = itemView.findViewById(R.id.ll_like_container);
        replyContainer = itemView.findViewById(R.id.ll_reply_container);
        userName = itemView.findViewById(R.id.tv_user_name);
        userTime = itemView.findViewById(R.id.tv_user_time);
        likeAmount = itemView.findViewById(R.id.tv_like_amount);
        likeIcon = itemView.findViewById(R.id.iv_like_icon);
        bottomLine = itemView.findViewById(R.id.line_bottom);
        talentTag = itemView.findViewById(R.id.iv_talent_tag);
        authorTag = itemView.findViewById(R.id.tv_author_tag);
    }

    /**
     * Stores the count for later increments; zero shows a plain label instead of a number.
     */
    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
        if (likeNum == 0) {
            likeAmount.setText("赞");
        } else {
            likeAmount.setText(NumberUtils.formatTenThousandCompact(likeNum));
        }
    }

    /**
     * A liked state selects the icon and gives the count one of two colors; an unliked state
     * clears the selection and uses the other.
     */
    public void setLiked(boolean isLike) {
        if (isLike) {
            likeIcon.setSelected((true));
            likeAmount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_FF2266));
        } else {
            likeIcon.setSelected(false);
            likeAmount.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_black999));
        }
    }

    public void setReplyText(String replyText) {
        this.replyText.setText(replyText);
    }

    /**
     * The width cap depends on which tags show: both talent and author give 6 ems, neither gives
     * 10, and one of them gives 8, so a talent who is not the author gets 8.
     */
    public void setUserName(String username) {
        if (talent && author) {
            userName.setMaxEms(6);
        } else if (!talent && !author) {
            userName.setMaxEms(10);
        } else {
            userName.setMaxEms(8);
        }
        userName.setText(TextViewUtils.nullToEmpty(username));
    }

    public void setUserTime(String userTime) {
        this.userTime.setText(TextViewUtils.nullToEmpty(userTime));
    }

    public void setAuthorTagVisible(boolean isAuthor) {
        this.author = isAuthor;
        if (isAuthor) {
            authorTag.setVisibility(View.VISIBLE);
        } else {
            authorTag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the ThumbUpSmall once per holder and reuses it; its callbacks read position and
     * likeNum when they fire, so they follow whichever row is bound at that moment.
     */
    public void playLikeAnimation() {
        if (thumbUp == null) {
            thumbUp = new ThumbUpSmall(likeIcon, new ThumbUpSmall.ThumbUpSmallListener() {
                @Override
                public void onChanged() {
                    if (likeListener != null) {
                        likeListener.onIndexChanged(position);
                    }
                }

                @Override
                public void onAnimStart(boolean isLike) {
                    // Only a like raises the count, for example from 9 to 10, and the label is
                    // redrawn through setLikeNum.
                    if (isLike) {
                        setLikeNum(likeNum + 1);
                    }
                }
            });
        }
        thumbUp.toggleLike();
    }

    public void setReplyVisible(boolean isVisible) {
        if (isVisible) {
            replyText.setVisibility(View.VISIBLE);
        } else {
            replyText.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The like area starts the animation, the reply area reports onMax, and the avatar and
        // name report onMin; the tracking call runs after every branch, including ids that match
        // none.
        if (view.getId() == R.id.ll_like_container) {
            playLikeAnimation();
        } else if (view.getId() == R.id.ll_reply_container) {
            actionListener.onMax(position);
        } else if (view.getId() == R.id.iv_user_head || view.getId() == R.id.tv_user_name) {
            actionListener.onMin(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setBottomLineVisible(boolean isVisible) {
        if (isVisible) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    public void setTalentVisible(boolean isTalent) {
        this.talent = isTalent;
        if (isTalent) {
            talentTag.setVisibility(View.VISIBLE);
        } else {
            talentTag.setVisibility(View.GONE);
        }
    }
}

/*
 * Supplies the comment rows of an article's comment section as a vlayout delegate adapter with a
 * linear layout, showing at most five entries from the list passed to setComments.
 * onCreateViewHolder inflates each row, and onBindViewHolder fills an ArticleCommentViewHolder
 * from a CommentBean. It also hands the holder the like and action listeners, so the holder can
 * report taps by position. Expand state for each row's text is kept per position, and
 * currentUserId decides which rows carry the author tag.
 */
package mall.dorrotor.com.home.post.article.comment.detail.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ui.listeners.IndexListener;
import ui.listeners.RangeListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.ReplyCommentBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.widget.ExpandableTextView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import media.glide.ImageLoader;
import media.glide.ImageOptions;
import mall.dorrotor.com.home.post.article.comment.detail.view.ArticleCommentViewHolder;

public class ArticleCommentDelegateAdapter extends DelegateAdapter.Adapter<ArticleCommentViewHolder> {

    /**
     * Expand state keyed by adapter position; getExpandState creates each entry on first use and
     * keeps it, so the same state object comes back whenever that position is bound again.
     */
    public final SparseArray<ExpandableTextView.ExpandState> expandStates;

    public final Context context;
    public final IndexListener likeListener;
    public final RangeListener actionListener;
    /**
     * Held by reference from setComments, not copied; it is null until that call.
     */
    public ArrayList<CommentBean> comments;

    /**
     * Compared with each comment's user id to decide the author tag; it stays 0 until
     * setCurrentUserId is called.
     */
    public long currentUserId;
    public final RequestOptions requestOptions;

    public ArticleCommentDelegateAdapter(Context context, IndexListener likeListener, RangeListener actionListener) {
        this.context = context;
        expandStates = new SparseArray<>(4);
        this.likeListener = likeListener;
        this.actionListener = actionListener;
        requestOptions = ImageOptions.create(context);
    }

    /**
     * 最多显示5条评论数据
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // Caps the rows at five: 8 comments give 5 rows, 3 comments give 3.
        return Math.min(CollectionUtils.sizeOf(comments), 5);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Returns the state stored for this position, or creates and stores a new one, so repeated
     * binds of position 2 share one object.
     */
    public final ExpandableTextView.ExpandState getExpandState(int position) {
        ExpandableTextView.ExpandState state = expandStates.get(position);
        if (state == null) {
            state = new ExpandableTextView.ExpandState();
            expandStates.put(position, state);
        }
        return state;
    }

    @Override
    public void onBindViewHolder(ArticleCommentViewHolder holder, int position) {
        holder.bind(position, likeListener, actionListener);

        CommentBean comment = comments.get(position);
        ReplyCommentBean replyComment = comment.getReplyComment();
        holder.contentText.setText(comment.getComment(), getExpandState(position));
        // The avatar load is skipped when ActivityStackUtils reports the context as destroyed.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(comment.getUserAvatar())
                    .apply(requestOptions)
                    .into(holder.getUserHead());
        }
        holder.setLiked(comment.isLike());
        holder.setUserTime(DateTimeUtils.formatRelativeTimeFromString(comment.getCreateTime()));
        holder.setLikeNum(comment.getLikeNum());

        // status 2: the reply has been deleted
        if (replyComment != null && replyComment.getStatus() != 2) {
            holder.setReplyVisible(true);
            holder.setReplyText(replyComment.getUserName() + ": " + replyComment.getComment());
        } else if (replyComment != null && replyComment.getStatus() == 2) {
            holder.setReplyVisible(true);
            holder.setReplyText(replyComment.getUserName() + ": 已删除");
        } else {
            holder.setReplyVisible(false);
        }
        try {
            // Hides the divider on the last visible row: with 3 comments that is position 2, with
            // 8 comments it is position 4, since only five rows show.
            if (comments.size() <= 5) {
                holder.setBottomLineVisible(!(position == comments.size() - 1));
            } else {
                holder.setBottomLineVisible(!(position == 5 - 1));
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        // Talent and author flags are set before setUserName, because the holder reads them to
        // pick the name's maximum width.
        holder.setTalentVisible(comment.isTalent());
        holder.setAuthorTagVisible(currentUserId == comment.getUserId());
        holder.setUserName(comment.getUserName());
    }

    @NonNull
    @Override
    public ArticleCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mHeaderView = LayoutInflater.from(context).inflate(R.layout.home_item_comment_detail, parent, false);
        return new ArticleCommentViewHolder(mHeaderView);
    }

    public void setCurrentUserId(long userId) {
        this.currentUserId = userId;
    }

    /**
     * Takes the caller's list as it is; getItemCount and onBindViewHolder read it directly on each
     * call.
     */
    public void setComments(ArrayList<CommentBean> comments) {
        this.comments = comments;
    }
}

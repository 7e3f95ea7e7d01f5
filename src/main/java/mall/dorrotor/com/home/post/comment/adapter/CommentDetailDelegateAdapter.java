/*
 * Renders one section of comments, either the hot or the new group as chosen by the CommentType
 * given at construction. The caller sets the comment list and the current user id, and each bind
 * copies one CommentBean into a CommentDetailViewHolder: text with a remembered expand state,
 * avatar, like count and state, relative time, quoted reply and badges. The holder also receives
 * the position, listener and type, so that its taps report which comment in which group was
 * touched.
 */
package mall.dorrotor.com.home.post.comment.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.ReplyCommentBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.widget.ExpandableTextView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.comment.model.CommentType;
import mall.dorrotor.com.home.post.comment.view.CommentDetailViewHolder;

import sr.CommentActionListener;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class CommentDetailDelegateAdapter extends DelegateAdapter.Adapter<CommentDetailViewHolder> {

    public final Context context;
    public final CommentActionListener listener;

    /**
     * Expand states keyed by adapter position and kept for the adapter's life, so an expanded
     * comment stays expanded when its row is recycled and bound again; setComments does not clear
     * them, so they follow positions rather than comments.
     */
    public final SparseArray<ExpandableTextView.ExpandState> expandStates;
    public final RequestOptions avatarOptions;

    /**
     * Must be set before the first bind: the item count follows its size and onBindViewHolder
     * reads it by index.
     */
    public ArrayList<CommentBean> comments;
    /**
     * Compared with each comment's user id to show the author tag; stays 0 until setCurrentUserId
     * is called.
     */
    public long currentUserId;

    public final CommentType commentType;

    public CommentDetailDelegateAdapter(Context context, CommentActionListener listener, CommentType type) {
        this.context = context;
        this.listener = listener;
        this.commentType = type;

        // Starts with room for 4 entries and grows as more positions are bound.
        expandStates = new SparseArray<>(4);
        // Built once and reused for every avatar request.
        avatarOptions = ImageOptions.avatarOptions(context);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(comments);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLinearHelper();
    }

    public final LayoutHelper createLinearHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public CommentDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_comment_detail, parent, false);
        return new CommentDetailViewHolder(view);
    }

    public final void loadAvatar(CommentDetailViewHolder holder, CommentBean item) {
        // No avatar load is started once the context is destroyed.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(item.getUserAvatar())
                    .apply(avatarOptions)
                    .into(holder.getAvatar());
        }
    }

    public final ExpandableTextView.ExpandState getExpandState(int position) {
        // Creates and stores a state the first time a position asks, so later binds of that
        // position get the same object, e.g. binding position 3 twice returns one shared state.
        ExpandableTextView.ExpandState state = expandStates.get(position);
        if (state == null) {
            state = new ExpandableTextView.ExpandState();
            expandStates.put(position, state);
        }
        return state;
    }

    @Override
    public void onBindViewHolder(CommentDetailViewHolder holder, int position) {
        // bind runs first so the holder's position and type are current before any tap on the
        // reused view.
        holder.bind(position, listener, commentType);
        CommentBean bean = comments.get(position);

        ReplyCommentBean replyComment = bean.getReplyComment();

        holder.getCommentText().setText(bean.getComment(), getExpandState(position));
        loadAvatar(holder, bean);
        //存入列表中的赞状态
        boolean liked = bean.isLike();
        // Like count and like state follow, then the divider, which shows on every row but the
        // last, e.g. with 3 comments rows 0 and 1 get it and row 2 does not.
        holder.setLikeNum(bean.getLikeNum());
        //存入列表中的赞状态
        holder.setLiked(liked);
        //下划线
        holder.setBottomLineVisible(position != comments.size() - 1);
        // Runs after setLiked, so the colors it sets are the ones left on screen.
        holder.refreshLikeState(liked);
        //时间
        holder.setUserTime(DateTimeUtils.formatRelativeTimeFromString(bean.getCreateTime()));
        //回复内容
        if (replyComment != null && replyComment.getStatus() != 2) {
            // A reply with any status other than 2 shows as "name: text"; status 2 shows the name
            // followed by 已删除 ("deleted") instead of the text; no reply hides the reply view.
            holder.setReplyVisible(true);
            holder.setReplyText(replyComment.getUserName()+": "+replyComment.getComment());
        } else if (replyComment != null && replyComment.getStatus() == 2) {
            holder.setReplyVisible(true);
            holder.setReplyText(replyComment.getUserName()+": "+"已删除");
        } else {
            holder.setReplyVisible(false);
        }
        //是否为达人
        holder.setTalent(bean.isTalent());
        // The author tag shows when the comment's user id equals currentUserId.
        holder.setAuthor(currentUserId == bean.getUserId());
        // Must come after setTalent and setAuthor, because it sizes the name from the flags they
        // store.
        holder.setUserName(bean.getUserName());
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setComments(ArrayList<CommentBean> comments) {
        this.comments = comments;
    }
}

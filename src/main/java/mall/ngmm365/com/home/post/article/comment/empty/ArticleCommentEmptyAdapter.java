/*
 * Supplies a single empty-state row to a vlayout DelegateAdapter when the article has no comments,
 * and no rows otherwise. The owner passes each new comment list through the notifyDataSetChanged
 * overload, which stores the list and triggers a refresh so the item count is recomputed.
 */
package mall.ngmm365.com.home.post.article.comment.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

import mall.ngmm365.com.home.R;

public class ArticleCommentEmptyAdapter extends DelegateAdapter.Adapter<ArticleCommentEmptyViewHolder> {

    private ArrayList<CommentBean> commentData;
    private Context context;

    public ArticleCommentEmptyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ArticleCommentEmptyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.home_item_article_comment_empty, parent, false);
        return new ArticleCommentEmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleCommentEmptyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Returns 1 when CollectionUtils.isEmpty reports the stored list empty, so the empty
        // layout shows only when there are no comments.
        return CollectionUtils.isEmpty(commentData) ? 1 : 0;
    }

    public void notifyDataSetChanged(ArrayList<CommentBean> commentData) {
        // The list reference is kept, not copied, so later edits to that list only show after
        // another notify call.
        this.commentData = commentData;
        notifyDataSetChanged();
    }
}

/*
 * Single-item vlayout section heading the comment area. On bind it reads the comment count from
 * the shared detail model, hides the count and its dot when there are none, shows the
 * compact-formatted count otherwise, and labels the row with the comment type given at
 * construction.
 */
package mall.dorrotor.com.home.post.article.comment.amount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

public class ArticleCommentAmountDelegateAdapter extends DelegateAdapter.Adapter<ArticleCommentAmountViewHolder> {

    public Context context;
    public ArticleDetailModel detailModel;
    public String commentType;

    public ArticleCommentAmountDelegateAdapter(Context context, String commentType, ArticleDetailModel detailModel) {
        this.context = context;
        this.detailModel = detailModel;
        this.commentType = commentType;
    }

    public final LayoutHelper newLayoutHelper(){
        return new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return newLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleCommentAmountViewHolder holder, int position) {
        // The model's post detail must be loaded before this row binds, as it is read without a
        // null check; later count changes show only after the row is bound again.
        long commentNum = detailModel.getPostDetail().getCommentNum();
        // With 0 both dot and amount views go GONE and the old amount text stays; any other count,
        // such as 12, makes them visible and sets the formatted text.
        if (commentNum == 0) {
            holder.setDotVisible(false);
        } else {
            holder.setDotVisible(true);
            holder.setAmount(NumberFormatUtils.formatTenThousandCompact(commentNum));
        }
        holder.setType(commentType);
    }

    @NonNull
    @Override
    public ArticleCommentAmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_article_comment_amount, parent, false);
        return new ArticleCommentAmountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}

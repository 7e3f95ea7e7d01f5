/*
 * Holds the inflated empty-comment row; it keeps no child view references because the adapter
 * binds nothing into it.
 */
package mall.ngmm365.com.home.post.article.comment.empty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ArticleCommentEmptyViewHolder extends RecyclerView.ViewHolder {
    public ArticleCommentEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

/*
 * Wraps the recommendation row's root view without looking up any child views.
 */
package mall.dorrotor.com.home.post.article.recommend.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ArticleRecommendViewHolder extends RecyclerView.ViewHolder {
    public ArticleRecommendViewHolder(View itemView) {
        super(itemView);
    }
}

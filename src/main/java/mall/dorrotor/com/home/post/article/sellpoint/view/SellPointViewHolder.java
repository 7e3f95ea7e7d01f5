/*
 * Bare holder for the sell-point row that keeps only the inflated root view.
 */
package mall.dorrotor.com.home.post.article.sellpoint.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SellPointViewHolder extends RecyclerView.ViewHolder {

    public SellPointViewHolder(View itemView) {
        super(itemView);
    }

}

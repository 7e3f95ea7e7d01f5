/*
 * Holder for the comment heading row, setting the amount and type texts and showing or hiding the
 * amount together with its dot.
 */
package mall.dorrotor.com.home.post.article.comment.amount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class ArticleCommentAmountViewHolder extends RecyclerView.ViewHolder {

    public TextView tvAmount;
    public TextView tvType;
    public TextView tvDot;
    public ArticleCommentAmountViewHolder(@NonNull View itemView) {
        super(itemView);

        findViews();
    }

    /**
     * Called from the constructor, so all three views are found before any setter runs.
     */
    public final void findViews(){
        tvAmount = itemView.findViewById(R.id.tv_article_comment_amount);
        tvType = itemView.findViewById(R.id.tv_comment_type);
        tvDot = itemView.findViewById(R.id.tv_article_comment_amount_dot);
    }

    public void setAmount(String amount){
        tvAmount.setText(TextViewUtils.nullToEmpty(amount));
    }

    public void setType(String type){
        tvType.setText(TextViewUtils.nullToEmpty(type));
    }

    /**
     * The dot and amount always change visibility together; GONE rather than INVISIBLE frees their
     * space when hidden.
     */
    public void setDotVisible(boolean visible){
        if (visible) {
            tvDot.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.VISIBLE);
        } else {
            tvDot.setVisibility(View.GONE);
            tvAmount.setVisibility(View.GONE);
        }
    }
}

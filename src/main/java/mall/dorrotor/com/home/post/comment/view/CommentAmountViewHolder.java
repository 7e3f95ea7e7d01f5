/*
 * Holds the views of the count row: it looks up the count text, the type title and a top divider
 * once at construction and fills them when the adapter binds.
 */
package mall.dorrotor.com.home.post.comment.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class CommentAmountViewHolder extends RecyclerView.ViewHolder {

    public TextView amountText;
    public TextView typeText;

    public View topLine;

    public CommentAmountViewHolder(View itemView) {
        super(itemView);
        findViews();
    }
    public final void findViews() {
        amountText = itemView.findViewById(R.id.tv_article_comment_amount);
        typeText = itemView.findViewById(R.id.tv_comment_type);
        topLine = itemView.findViewById(R.id.line_top);
    }

    public void setAmount(String amount) {
        amountText.setText(TextViewUtils.nullToEmpty(amount));
    }

    public void setType(String type) {
        // The divider is hidden only when the title is exactly 热门评论 ("hot comments"); any other
        // title, null included, shows it.
        if (TextUtils.equals("热门评论",type)){
            topLine.setVisibility(View.GONE);
        }else {
            topLine.setVisibility(View.VISIBLE);
        }
        typeText.setText(TextViewUtils.nullToEmpty(type));
    }
}

/*
 * Supplies a list section of at most one row that shows a comment-type title and a comment count,
 * inflated from the amount layout and filled through CommentAmountViewHolder. The row exists only
 * while setAmount has given a non-zero count, so a new count shows only after the adapter is
 * notified of the change.
 */
package mall.dorrotor.com.home.post.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.home.post.comment.view.CommentAmountViewHolder;

public class CommentAmountDelegateAdapter extends DelegateAdapter.Adapter<CommentAmountViewHolder> {

    public Context mContext;
    public String type;//评论类型标题
    /**
     * Boxed so it can stay null before any count is known; null and zero both hide the row.
     */
    public Integer amount;//评论个数
    public CommentAmountDelegateAdapter(Context context, String type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Null or 0 gives no row, any other value one row, e.g. 0 → 0 items, 12 → 1 item.
        if (amount != null && amount != 0){
            return 1;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLinearHelper();
    }

    public final LayoutHelper createLinearHelper() {
        return new LinearLayoutHelper();
    }

    public Integer getAmount() {
        return amount;
    }

    @Override
    public void onBindViewHolder(CommentAmountViewHolder holder, int position) {
        // amount is non-null whenever a row exists, because getItemCount returns 0 for null;
        // String.valueOf turns 12 into "12".
        holder.setAmount(String.valueOf(amount));
        holder.setType(type);
    }

    @Override
    public CommentAmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_article_comment_amount,parent,false);
        return new CommentAmountViewHolder(view);
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}

/*
 * Looks up the one link text of the comment-summary row, wires the given click listener to it
 * once, and then toggles its visibility and text on each bind.
 */
package mall.dorrotor.com.home.post.article.comment.look;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class ArticleCommentLookViewHolder extends RecyclerView.ViewHolder {
    public TextView lookAllText;
    public View.OnClickListener clickListener ;
    public ArticleCommentLookViewHolder(View itemView,View.OnClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        findViews();
        // findViews must run first, because bindClickListener uses the field it fills.
        bindClickListener();
    }

    public final void bindClickListener() {
        lookAllText.setOnClickListener(clickListener);
    }

    public final void findViews() {
        lookAllText = itemView.findViewById(R.id.tv_look_all_comment);
    }

    public void setLookAllVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden link takes no space in the layout.
        this.lookAllText.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setCommentCount(int commentCount){
        // The count is placed between a fixed prefix and a fixed suffix, so 12 yields the prefix,
        // then "12", then the suffix.
        this.lookAllText.setText("查看全部"+commentCount+"条评论");
    }
}

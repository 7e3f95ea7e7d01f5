/*
 * Supplies a single row to a vlayout DelegateAdapter that links to the full comment list under an
 * article. setComments stores the comment list, and only its size is read when the row binds.
 * getItemCount reports one row regardless of that list, and the view holder hides the link unless
 * more than five comments are held. The click listener given to the constructor is handed to each
 * view holder created here.
 */
package mall.dorrotor.com.home.post.article.comment.look;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class ArticleCommentLookDelegateAdapter extends DelegateAdapter.Adapter<ArticleCommentLookViewHolder> {

    public  Context context;
    /**
     * Set by setComments and read only for its size when the row binds.
     */
    public ArrayList<CommentBean> comments;
    public View.OnClickListener clickListener ;
    public ArticleCommentLookDelegateAdapter( Context context,  View.OnClickListener clickListener){
        this.context = context;
        this.clickListener = clickListener;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return createLayoutHelper();
    }
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }
    @Override
    public ArticleCommentLookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_article_comment_look, parent, false);

        return new ArticleCommentLookViewHolder(view,clickListener);
    }

    @Override
    public void onBindViewHolder(ArticleCommentLookViewHolder holder, int position) {
        int count = CollectionUtils.sizeOf(comments);
        // The link shows only for six or more comments: a count of 5 hides it, while 6 shows it
        // with 6 in its text.
        holder.setLookAllVisible(count>5);
        holder.setCommentCount(count);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Nothing is notified here, so the new size only appears on the next bind.
     */
    public void setComments(ArrayList<CommentBean> comments) {
        this.comments = comments;
    }
}

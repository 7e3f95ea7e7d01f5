/*
 * A vlayout section with one row that inflates the share layout and hands the like and share
 * listeners to its view holder. Each bind sets the holder's like state from the held
 * PostDetailBean. setPostDetailBean swaps the bean without notifying, so the row changes only once
 * the adapter is rebound.
 */
package mall.dorrotor.com.home.post.article.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.home.post.article.share.listener.LikeArticleListener;
import mall.dorrotor.com.home.post.article.share.listener.ShareArticleListener;
import mall.dorrotor.com.home.post.article.share.view.ArticleShareViewHolder;

public class ArticleShareDelegateAdatper extends DelegateAdapter.Adapter<ArticleShareViewHolder> {
    private Context mContext;
    private LikeArticleListener likeListener;
    private ShareArticleListener shareListener;
    private PostDetailBean articleDetailBean;

    public ArticleShareDelegateAdatper(Context context, LikeArticleListener likeListener, ShareArticleListener shareListener, PostDetailBean postDetailBean){
        this.mContext = context;
        this.likeListener = likeListener;
        this.shareListener = shareListener;
        this.articleDetailBean = postDetailBean;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each section for its layout helper; this section gets a new linear one.
        return getLayoutHelper();
    }

    @Override
    public ArticleShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the view takes layout params from parent while the RecyclerView
        // attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_article_share, parent, false);
        return new ArticleShareViewHolder(view, likeListener, shareListener);
    }

    @Override
    public void onBindViewHolder(ArticleShareViewHolder holder, int position) {
        // position is ignored because the section has a single row.
        holder.setLikeStatus(articleDetailBean.getLike());
    }

    @Override
    public int getItemCount() {
        // Fixed at one, whatever the bean holds.
        return 1;
    }

    private LayoutHelper getLayoutHelper(){
        return new LinearLayoutHelper();
    }

    public void setPostDetailBean(PostDetailBean articleDetailBean){
        this.articleDetailBean = articleDetailBean;
    }
}

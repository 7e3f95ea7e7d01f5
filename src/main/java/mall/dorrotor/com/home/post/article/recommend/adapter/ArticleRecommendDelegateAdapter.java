/*
 * Provides a single recommendation row, present only while postItems holds at least one entry. The
 * row is inflated from its layout, but bind writes nothing into it, so it shows the layout as
 * inflated and postItems only decides whether the row exists.
 */
package mall.dorrotor.com.home.post.article.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.article.recommend.view.ArticleRecommendViewHolder;

public class ArticleRecommendDelegateAdapter extends DelegateAdapter.Adapter<ArticleRecommendViewHolder> {
    public Context context;
    /**
     * Read only by getItemCount.
     */
    public ArrayList<PostItemBean> postItems;

    public ArticleRecommendDelegateAdapter(Context context) {
        this.context = context;
    }

    /**
     * No notify call, so the row count updates only when the adapter is rebound.
     */
    public void setPostItems(ArrayList<PostItemBean> postItems) {
        this.postItems = postItems;
    }

    /**
     * Empty, so a recycled row keeps its inflated content unchanged.
     */
    @Override
    public void onBindViewHolder(ArticleRecommendViewHolder holder, int position) {
    }

    @Override
    public ArticleRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_article_recommend, parent,false);
        return new ArticleRecommendViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list hide the row.
        if(CollectionUtils.isCollectionEmpty(postItems))
            return 0;
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    public final LayoutHelper createLayoutHelper(){
        return new LinearLayoutHelper();
    }

}

/*
 * Supplies the article title block to a vlayout DelegateAdapter as zero or one row, using a linear
 * layout helper. The handpick flag and title are fixed at construction. On bind they go unchanged
 * to ArticleTitleViewHolder, which chooses between plain text and badge-prefixed text.
 */
package mall.dorrotor.com.home.post.article.title.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.home.post.article.title.view.ArticleTitleViewHolder;

public class ArticleTitleDelegateAdapter extends DelegateAdapter.Adapter<ArticleTitleViewHolder> {

    public Context     context;
    /**
     * When true, the holder draws the title with the handpick badge in front of it.
     */
    public boolean     handpick;
    public String      title;

    public ArticleTitleDelegateAdapter(Context context, boolean handpick, String title) {
        this.context        = context;
        this.handpick       = handpick;
        this.title          = title;
    }

    @Override
    public int getItemCount() {
        // A title that TextUtils.isEmpty rejects gives a count of 0, so no title row is created or
        // bound at all.
        return TextUtils.isEmpty(title) ? 0 : 1;
    }

    /**
     * Declared final, so subclasses cannot change the helper type; onCreateLayoutHelper simply
     * returns this.
     */
    public final LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }


    @Override
    public void onBindViewHolder(@NonNull ArticleTitleViewHolder holder, int position) {
        holder.bindData(handpick, title);
    }


    @NonNull
    @Override
    public ArticleTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates from the context given to the constructor rather than the parent's, with
        // attachToRoot false so RecyclerView can attach the view.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_item_article_title, parent, false);

        ArticleTitleViewHolder viewHolder   = new ArticleTitleViewHolder(view);

        return viewHolder;
    }

}

/*
 * Single-item vlayout section that shows the first tag of the given list as one clickable row.
 */
package mall.dorrotor.com.home.post.article.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostImageTagInfo;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class ArticleColumnAdapter extends DelegateAdapter.Adapter<ArticleColumnViewHolder> {

    /**
     * Must hold at least one entry whenever the row is bound, because bind reads index 0 without a
     * check; any further entries are not shown.
     */
    public List<PostImageTagInfo> tagList;
    public Context context;

    public ArticleColumnAdapter(Context context, List<PostImageTagInfo> tagList) {
        this.context = context;
        this.tagList = tagList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleColumnViewHolder holder, int position) {
        holder.bind(tagList.get(0));
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list size.
        return 1;
    }

    @NonNull
    @Override
    public ArticleColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_item_article_from_column, parent, false);
        return new ArticleColumnViewHolder(inflate);
    }
}

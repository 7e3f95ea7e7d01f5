/*
 * A vlayout delegate adapter that always shows one row, placed with a linear layout helper, for an
 * article's time line. Callers store content and createTime through the setters. Each bind hands
 * both current values to ArticlePostCreatTimeAndPvViewHolder. New values only reach the screen
 * once the row is bound again.
 */
package mall.dorrotor.com.home.post.article.time;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class ArticlePostCreateTimeAndPvAdapter extends DelegateAdapter.Adapter<ArticlePostCreatTimeAndPvViewHolder> {

    public Context context;
    /**
     * Holds -1 until setCreateTime is called.
     */
    public long createTime = -1;

    public String content;

    public ArticlePostCreateTimeAndPvAdapter(Context context) {
        this.context = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull ArticlePostCreatTimeAndPvViewHolder holder, int position) {
        holder.bindData(content, createTime);
    }

    @NonNull
    @Override
    public ArticlePostCreatTimeAndPvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_article_create_time_and_pv, parent, false);
        return new ArticlePostCreatTimeAndPvViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count stays at one even while content is null, so the row still binds, formatting an
        // empty string.
        return 1;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Only stores the value and does not notify the adapter, so a row that is already bound keeps
     * its old text until it is rebound.
     */
    public void setContent(String content) {
        this.content = content;
    }

}

/*
 * Supplies one fixed placeholder row to a vlayout DelegateAdapter, laid out linearly on a
 * home_whiteF7 background and inflated from home_item_article_empty with no data bound to it.
 */
package mall.dorrotor.com.home.post.article.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class EmptyDelegateAdapter extends DelegateAdapter.Adapter {

    public Context context;

    public EmptyDelegateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // The colour is read through the stored context, so the constructor must receive a
        // non-null context.
        layoutHelper.setBgColor(context.getResources().getColor(R.color.home_whiteF7));
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.home_item_article_empty, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the view.
        return new RecyclerView.ViewHolder(emptyView) {
        };
    }

    /**
     * The placeholder layout is static, so there is nothing to bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // This adapter always reports exactly one row.
        return 1;
    }
}

/*
 * Supplies one fixed sell-point row in a vlayout section. It holds no data, and bind does nothing,
 * so the row always shows its layout exactly as inflated.
 */
package mall.dorrotor.com.home.post.article.sellpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.home.post.article.sellpoint.view.SellPointViewHolder;

public class SellPointDelegateAdapter extends DelegateAdapter.Adapter<SellPointViewHolder> {
    /**
     * Used only to get the inflater for the row layout.
     */
    public Context context;

    public SellPointDelegateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SellPointViewHolder holder, int position) {

    }

    @Override
    public SellPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_article_sell_point, parent,false);

        return new SellPointViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Constant, so the row is present no matter what else is loaded.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    /**
     * Returns a new linear helper on each call.
     */
    public final LayoutHelper createLayoutHelper(){
        return new LinearLayoutHelper();
    }
}

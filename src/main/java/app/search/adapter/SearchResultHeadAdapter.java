/*
 * Shows one string as a search-result header, using the base_pick_search_result_head row and its
 * tv_text view.
 */
package app.search.adapter;

import android.content.Context;
import android.widget.TextView;

import base.BaseListener;
import adapter.RecyclerItem;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.ralvavan.niangaomama.R;

public class SearchResultHeadAdapter extends RecyclerItem<String, BaseListener> {

    public SearchResultHeadAdapter(Context context, String string, BaseListener presenter) {
        super(context, string, presenter);
    }

    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_text);
        // position is ignored, so every bind of this item shows the same stored string.
        textView.setText(data);
    }

    @Override
    public int getLayoutType() {
        return R.layout.base_pick_search_result_head;
    }
}

/*
 * A list row that only supplies its layout id. Binding does nothing, so the data passed in is
 * never shown.
 */
package app.trade3;

import android.content.Context;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import base.BaseListener;
import adapter.RecyclerItem;
import com.ralvavan.niangaomama.R;

public class TradeBottomItem extends RecyclerItem {

    public TradeBottomItem(Context context, Object data, BaseListener presenter) {
        super(context, data, presenter);
    }

    @Override
    public int getLayoutType() {
        return R.layout.learn_layout_item_trade_bottom;
    }

    /**
     * Empty, so the row shows only what the layout itself contains.
     */
    @Override
    public void bindViewHolder(BaseHolder holder, int position) {

    }
}

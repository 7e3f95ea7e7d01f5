/*
 * Binds one related-search word to its list row, with the row text being the bean's word. The
 * whole row forwards taps to the listener, which RecyclerItem keeps in its presenter field.
 */
package related;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import adapter.RecyclerItem;

/**
 * One related-search word row; a tap passes the bound word and its position to the listener.
 */
public class RelatedSearchAdapter extends RecyclerItem<RelatedBean, RelatedClickListener> {

    public RelatedSearchAdapter(Context context, RelatedBean bean, RelatedClickListener listener) {
        super(context, bean, listener);
    }

    @Override
    public int getLayoutType() {
        return R.layout.base_search_item_related;
    }

    @Override
    public void bindViewHolder(BaseHolder holder, final int position) {
        TextView tvRelated = (TextView) holder.getView(R.id.tv_related);
        // A null bean leaves the text null instead of throwing.
        tvRelated.setText(data == null ? null : data.getWord());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap is only tracked. The position is the one captured at
                // bind time, so it is stale if items move without a rebind.
                if (presenter != null) {
                    presenter.onRelatedClick(data, position);
                }
                // The click is recorded for analytics on every tap, whether or not a listener
                // handled it.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}

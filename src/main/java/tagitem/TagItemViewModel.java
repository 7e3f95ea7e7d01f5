/*
 * A search-result row for one custom tag, drawn with the custom-tag result layout. bindViewHolder
 * fills the label from the bound AddTagInfoBean and registers this item as the row's click
 * listener. onClick then hands that same bean to the ResultCallback and reports the tap to Sensors
 * auto-tracking.
 */
package tagitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import adapter.RecyclerItem;
import app.search.ResultCallback;

/**
 * Search result row for a custom tag: shows the tag name; a tap passes the bound tag to the callback.
 */
public class TagItemViewModel extends RecyclerItem<AddTagInfoBean, ResultCallback<AddTagInfoBean>> implements View.OnClickListener {

    public TagItemViewModel(Context context, AddTagInfoBean content, ResultCallback<AddTagInfoBean> presenter) {
        super(context, content, presenter);
    }

    @Override
    public int getLayoutType() {
        return R.layout.base_pick_search_item_result_custom_tag;
    }

    @Override
    public void bindViewHolder(BaseHolder baseHolder, int position) {
        TextView tagView = (TextView) baseHolder.getView(R.id.tv_custom_tag);
        // A null bean gives a null text, which TextView shows as empty instead of failing.
        tagView.setText(data == null ? null : data.getTagName());
        baseHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a callback the tap only gets tracked; with one, the bean is passed even when it
        // is null.
        if (null != presenter) {
            presenter.onResult(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

/*
 * Binds one related-search entry to a list row. It shows the entry's word and forwards row taps,
 * with the row position, to the listener.
 */
package com.dorrotor.niangaomama.search.initial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SearchRelatedViewBinder extends BaseViewBinder<RelatedBean, SearchRelatedItemClickListener> {

    public TextView tvRelated;

    public SearchRelatedViewBinder(Context context, RelatedBean model, SearchRelatedItemClickListener listener) {
        super(context, model,listener);
    }

    @Override
    public void onBindView(BaseHolder holder, final int position) {
        // The view is looked up again on each bind, so this field points to the most recently
        // bound row.
        tvRelated = holder.findViewById(R.id.tv_related);

        String content = bean.getWord();
        tvRelated.setText(content);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; the tap is then only recorded by the Sensors Data
                // click tracker.
                if(listener != null){
                    listener.onSearchRelatedItemClick(bean, position);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_search_item_related;
    }
}

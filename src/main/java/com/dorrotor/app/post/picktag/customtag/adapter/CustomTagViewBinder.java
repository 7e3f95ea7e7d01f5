/*
 * Binds one custom tag bean into a search-result row that shows the tag name. Tapping the row
 * hands that same bean to the pick listener given at construction, then reports the click to the
 * analytics tracker. The layout comes from getLayoutId, and onBindView looks up the text view
 * again on every bind.
 */
package com.dorrotor.app.post.picktag.customtag.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrotor.app.post.picktag.base.IPickResultItemListener;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CustomTagViewBinder extends BaseViewBinder<AddTagInfoBean, IPickResultItemListener<AddTagInfoBean>> {

    /**
     * The listener may be null; the click handler checks for that before forwarding, so a row
     * without a listener still records the click.
     */
    public CustomTagViewBinder(Context context, AddTagInfoBean bean, IPickResultItemListener listener) {
        super(context, bean, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_pick_search_item_result_custom_tag;
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        TextView tagTv = holder.findViewById(R.id.tv_custom_tag);
        tagTv.setText(bean.getTagName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onResultItemClick(bean);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}

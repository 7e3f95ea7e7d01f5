/*
 * Binds one search-result header row: the String bean becomes the text of tv_text in the
 * base_pick_search_result_head layout, and the listener is not used.
 */
package com.dorrotor.base_lib.common.search.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.common.adapter.IBaseListener;
import com.ralvavan.niangaomama.R;

public class ResultHeadViewBinder extends BaseViewBinder<String, IBaseListener> {

    public ResultHeadViewBinder(Context context, String bean, IBaseListener listener) {
        super(context, bean, listener);
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        TextView tvText = holder.findViewById(R.id.tv_text);
        tvText.setText(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_pick_search_result_head;
    }
}

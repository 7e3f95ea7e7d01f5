/*
 * Supplies a fixed row for the trade list: it only names its layout and binds no data, taking an
 * untyped bean and listener.
 */
package com.dorrotor.niangaomama.learn.trade.adpter;

import android.content.Context;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.common.adapter.IBaseListener;
import com.ralvavan.niangaomama.R;

public class TradeBottomViewBinder extends BaseViewBinder {

    public TradeBottomViewBinder(Context context, Object bean, IBaseListener listener) {
        super(context, bean, listener);
    }

    @Override
    public void onBindView(BaseHolder holder, int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.learn_layout_item_trade_bottom;
    }
}

/*
 * Makes a span of text clickable and ties it to a goods item. A tap passes the tapped view and
 * that item to an optional listener, then reports the click to the Sensors Data auto-track helper.
 * The item and the listener are set after construction, and the color goes to BaseClickSpan.
 */
package com.dorrotor.base_lib.widget.span;

import android.view.View;

import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 商品的点击
 */
public class GoodsClickSpan extends BaseClickSpan {

    public interface GoodsClickSpanListener {
        void onGoodsClick(View view, PostGoodsItem goodsBean);
    }

    private PostGoodsItem mGoodsBean;
    private GoodsClickSpanListener mGoodsClickSpanListener;

    public GoodsClickSpan(int color) {
        super(color);
    }


    public void setGoodsBean(PostGoodsItem goodsBean) {
        this.mGoodsBean = goodsBean;
    }

    public void setGoodsClickSpanListener(GoodsClickSpanListener goodsClickSpanListener) {
        this.mGoodsClickSpanListener = goodsClickSpanListener;
    }


    @Override
    public void onClick(View widget) {
        // With no listener set, the click is still tracked. The item passed is null if
        // setGoodsBean was never called.
        if (mGoodsClickSpanListener != null) {
            mGoodsClickSpanListener.onGoodsClick(widget, mGoodsBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}

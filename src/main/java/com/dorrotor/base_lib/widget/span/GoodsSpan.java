/*
 * A coloured clickable text span tied to one PostGoodsItem. On a tap it hands the widget and that
 * item to the GoodsClickListener, if one is set, and then reports the click to Sensors analytics.
 * The item and listener are set after construction, so a span with neither set still reports the
 * tap.
 */
package com.dorrotor.base_lib.widget.span;

import android.view.View;

import app.text.ColorClickableSpan;

import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GoodsSpan extends ColorClickableSpan {
    public PostGoodsItem goods;
    public GoodsClickListener clickListener;

    public GoodsSpan(int textColor) {
        super(textColor);
    }

    public void setGoods(PostGoodsItem goods) {
        this.goods = goods;
    }

    public void setClickListener(GoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface GoodsClickListener {
        void onGoodsClick(View widget, PostGoodsItem goods);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        if (this.clickListener != null) {
            this.clickListener.onGoodsClick(widget, goods);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}

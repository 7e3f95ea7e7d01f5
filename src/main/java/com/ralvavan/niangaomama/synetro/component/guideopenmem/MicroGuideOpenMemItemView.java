/*
 * A product cell that inflates its own layout and exposes the image, member price, original price
 * and container views as public fields for the adapter to fill. It extends ExLinearLayout, so the
 * adapter can pass the cell itself as the exposure and click view. Every constructor runs
 * initViews.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

public class MicroGuideOpenMemItemView extends ExLinearLayout {

    public RelativeLayout container;
    public ImageView imageView;
    public MicroPriceTextView memberPriceView;
    public MicroPriceTextView originPriceView;


    public MicroGuideOpenMemItemView(Context context) {
        super(context);
        initViews(context);
    }

    public MicroGuideOpenMemItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MicroGuideOpenMemItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // The layout is attached directly to this cell; the casts below expect the view types the
        // layout declares for these ids.
        LayoutInflater.from(context).inflate(R.layout.library_micro_layout_widget_guideopenmem_item, this);
        imageView = (ImageView) findViewById(R.id.iv_image);
        memberPriceView = (MicroPriceTextView) findViewById(R.id.tv_member_price);
        originPriceView = (MicroPriceTextView) findViewById(R.id.tvOriginPrice);
        container = (RelativeLayout) findViewById(R.id.rel_container);
    }
}

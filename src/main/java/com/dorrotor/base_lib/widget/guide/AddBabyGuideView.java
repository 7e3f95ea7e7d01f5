/*
 * Inflates a fixed layout into this RelativeLayout and gives its icon and its description one
 * shared throttled click handler. A click opens the guest add-baby route built by LoginRouter,
 * using the constructor's context. It then reports an element click to Tracker with a fixed
 * element name, page name and page title.
 */
package com.dorrotor.base_lib.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import app.exposure2.Tracker;

/**
 * "添加宝宝信息" 引导控件
 */
public class AddBabyGuideView extends RelativeLayout {

    public AddBabyGuideView(Context context) {
        this(context, null);
    }

    public AddBabyGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain to this one, so the layout is inflated once per instance
     * whichever constructor the inflater calls.
     */
    public AddBabyGuideView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.base_widget_guide_add_baby, this);
        ImageView ivAddIcon = findViewById(R.id.iv_add_icon);
        TextView tvAddDesc = findViewById(R.id.tv_add_desc);

        // Both views get this single listener instance, so a tap on either one runs the same
        // navigation and tracking code.
        ThrottledClickListener clickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                LoginRouter.buildGuestAddBaby().navigation(context);

                Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                        .elementName("添加宝宝信息")
                        .pageName("百科知识主页")
                        .pageTitle("百科知识主页"));
            }
        };

        ivAddIcon.setOnClickListener(clickListener);
        tvAddDesc.setOnClickListener(clickListener);
    }

}

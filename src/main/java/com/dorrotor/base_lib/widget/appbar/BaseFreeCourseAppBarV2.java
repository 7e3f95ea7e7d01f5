/*
 * Builds the newer app bar frame: it inflates a layout with a background toolbar, a header toolbar
 * and a content container. The header's back, right and more clicks go straight to abstract
 * methods that each subclass implements. Unlike the first version it inflates no content layout of
 * its own and keeps no listener field. The style and scroll methods repeat the first version's
 * logic against the new header type.
 */
package com.dorrotor.base_lib.widget.appbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.widget.toolbar.FreeCourseToolBarV2;
import com.ralvavan.niangaomama.R;

import toolbar.ToolBarListener;

/**
 * 新版V2头部,新版ToolBar
 */
public abstract class BaseFreeCourseAppBarV2 extends AppBarLayout {

    public Context context;
    //内容容器
    public FrameLayout contentContainer;
    //背景ToolBar
    public Toolbar toolbar;
    //头部
    public FreeCourseToolBarV2 parentingToolbar;


    public BaseFreeCourseAppBarV2(Context context) {
        this(context, null);
    }

    public BaseFreeCourseAppBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context is stored, while inflation uses the caller's context and its
        // theme.
        this.context = context.getApplicationContext();
        initView(context);
    }

    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.base_content_base_free_course_appbar_new, this);
        contentContainer = contentView.findViewById(R.id.content_base_free_course_appbar_content);
        toolbar = contentView.findViewById(R.id.content_base_free_course_appbar_toolbar);
        parentingToolbar = contentView.findViewById(R.id.content_base_free_course_appbar_parenting_toolbar);
        // Each header click calls the matching abstract method, so subclasses get clicks by
        // overriding rather than by registering a listener.
        parentingToolbar.setToolBarListener(new ToolBarListener() {
            @Override
            public void onBackClick() {
                BaseFreeCourseAppBarV2.this.onBackClick();
            }

            @Override
            public void onRightClick() {
                BaseFreeCourseAppBarV2.this.onRightClick();
            }

            @Override
            public void onMoreClick() {
                BaseFreeCourseAppBarV2.this.onMoreClick();
            }
        });
    }

    public abstract void onBackClick();

    public abstract void onRightClick();

    public abstract void onMoreClick();


    public void setWhiteStyle() {
        toolbar.setBackgroundColor(Color.WHITE);
        parentingToolbar.setCollapsed();
    }

    public void setTransparentStyle() {
        // Alpha 0 makes the background fully transparent.
        toolbar.setBackgroundColor(0x00ffffff);
        parentingToolbar.setExpanded();
    }

    public void updateScrollState(int scrollOffset, int scrollRange) {
        // Fades the background to opaque white over the second half of the range: offset 350 of
        // 400 gives alpha 0.75, so 191. Below half, the colour is left as it was.
        if (scrollOffset > (scrollRange / 2)) {
            double alpha = (scrollOffset - (scrollRange / 2.0)) / (scrollRange / 2.0);
            int color = Color.argb((int) (alpha * 255), 255, 255, 255);
            toolbar.setBackgroundColor(color);
        }
        parentingToolbar.onScroll(scrollOffset, scrollRange);
    }

}

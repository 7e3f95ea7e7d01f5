/*
 * Builds an app bar that inflates a shared frame holding a background toolbar, a header toolbar
 * and a content container, then inflates a layout chosen by the subclass into that container. Back
 * and share clicks on the header are forwarded to a TitleClickListener set from outside. Callers
 * either switch between a white and a transparent look or call updateScrollState while scrolling,
 * so the background fades in to white and the header reacts to the same offsets.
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
import com.dorrotor.base_lib.widget.toolbar.FreeCourseToolBar;
import com.ralvavan.niangaomama.R;

public abstract class BaseFreeCourseAppBar extends AppBarLayout {

    public Context context;
    //内容容器
    public FrameLayout contentContainer;
    //背景ToolBar
    public Toolbar toolbar;
    //头部
    public FreeCourseToolBar parentingToolbar;

    public TitleClickListener titleClickListener;

    public BaseFreeCourseAppBar(Context context) {
        this(context, null);
    }

    public BaseFreeCourseAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context is kept in the field, while inflation uses the caller's context
        // so the views take its theme.
        this.context = context.getApplicationContext();
        initView(context);
    }

    public abstract int getLayoutId();

    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.base_content_base_free_course_appbar, this);
        contentContainer = contentView.findViewById(R.id.content_base_free_course_appbar_content);
        toolbar = contentView.findViewById(R.id.content_base_free_course_appbar_toolbar);
        parentingToolbar = contentView.findViewById(R.id.content_base_free_course_appbar_parenting_toolbar);
        // The listener is read at click time without a null check, so setTitleClickListener must
        // be called before any back or share click; share is reported as onRightClick.
        parentingToolbar.setFreeCourseToolBarListener(new FreeCourseToolBar.FreeCourseToolBarListener() {
            @Override
            public void onShareClick() {
                getListener(BaseFreeCourseAppBar.this).onRightClick();
            }

            @Override
            public void onBackClick() {
                getListener(BaseFreeCourseAppBar.this).onBackClick();
            }
        });

        //设置头布局
        View layoutView = LayoutInflater.from(context).inflate(getLayoutId(), contentContainer, false);
        contentContainer.addView(layoutView);
        onContentInflated(layoutView);
    }

    public void onContentInflated(View view) {

    }

    public void setWhiteStyle() {
        toolbar.setBackgroundColor(Color.WHITE);
        parentingToolbar.setCollapsed();
    }

    public void setTransparentStyle() {
        // Fully transparent white, letting the header's expanded state show through.
        toolbar.setBackgroundColor(0x00ffffff);
        parentingToolbar.setExpanded();
    }

    public void updateScrollState(int scrollOffset, int scrollRange) {
        // The background changes only past half the range, and below that it keeps whatever colour
        // was last set. Alpha grows linearly to 1 at the full range: range 400 and offset 300 give
        // (300-200)/200 = 0.5, so alpha 127.
        if (scrollOffset > (scrollRange / 2)) {
            double alpha = (scrollOffset - (scrollRange / 2.0)) / (scrollRange / 2.0);
            int color = Color.argb((int) (alpha * 255), 255, 255, 255);
            toolbar.setBackgroundColor(color);
        }
        parentingToolbar.onScroll(scrollOffset, scrollRange);
    }

    public void setBackImg(int drawable) {
        parentingToolbar.setBackImg(drawable);
    }

    public void setTitle(String title) {
        parentingToolbar.setTitle(title);
    }

    public void setParentingToolbarState(boolean hideBack, boolean hideShare){
        parentingToolbar.setButtonsHidden(hideBack , hideShare);
    }

    public interface TitleClickListener {
        void onBackClick();

        void onRightClick();
    }

    public void setTitleClickListener(TitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public static TitleClickListener getListener(BaseFreeCourseAppBar baseFreeCourseAppBar) {
        return baseFreeCourseAppBar.titleClickListener;
    }
}

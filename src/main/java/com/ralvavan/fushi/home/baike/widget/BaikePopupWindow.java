/*
 * A popup window that shows one inflated layout, 175 dp wide (converted to pixels) and as tall as
 * its content. It takes focus and closes when the user touches outside it.
 */
package com.ralvavan.fushi.home.baike.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

public class BaikePopupWindow extends PopupWindow {


    private View popupView;
    private View tipView;

    public BaikePopupWindow(Context context) {
        super(context);
        // Inflated with a null parent, so the layout's root gets no layout params from a parent;
        // the popup's own width and height settings size it instead.
        popupView = LayoutInflater.from(context).inflate(R.layout.fushi_widget_encyclopedic_window, null);
        tipView = popupView.findViewById(R.id.btn_desc_tips);
        initPopWindowStyle();
    }

    private void initPopWindowStyle() {
        setContentView(popupView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ScreenUtils.dpToPx(175));
        setFocusable(true);
        // A non-null background, even a transparent one, is what lets outside touches close the
        // popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

}

/*
 * Placeholder variant whose only change is the layout resource it returns to PlaceHolderView. The
 * three constructors forward unchanged to the parent, so the view can be created in code or
 * inflated from XML with attributes and a default style.
 */
package com.dorrotor.base_lib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

/**
 * 免费领取分享 占位图
 */

public class FreeSharePlaceholderView extends PlaceHolderView {

    public FreeSharePlaceholderView(@NonNull Context context) {
        super(context);
    }

    public FreeSharePlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeSharePlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_widget_placeholder_view_style_freeshare;
    }
}

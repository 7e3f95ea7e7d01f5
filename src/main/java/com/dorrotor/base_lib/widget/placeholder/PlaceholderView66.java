/*
 * PlaceHolderView subclass whose only change is the layout it returns from getLayoutId. Its three
 * constructors match the standard View constructor set and pass straight through to the parent.
 */
package com.dorrotor.base_lib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

/**
 * 自定义占位图
 */

public class PlaceholderView66 extends PlaceHolderView {

    public PlaceholderView66(@NonNull Context context) {
        super(context);
    }

    public PlaceholderView66(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceholderView66(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_widget_placeholder_view_style_66;
    }
}

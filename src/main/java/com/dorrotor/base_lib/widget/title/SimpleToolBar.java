/*
 * A Toolbar that inflates its own back button and title text into itself and keeps the title
 * hidden until one is set. The back button's clicks are handled by whatever listener
 * setBackListener installs, and setTitle both shows the title and fills it.
 */
package com.dorrotor.base_lib.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class SimpleToolBar extends Toolbar {

    public TextView titleView;
    public ImageView backImage;

    public SimpleToolBar(Context context) {
        this(context, null);
    }

    public SimpleToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SimpleToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the layout's views under the toolbar, so the
        // findViewById calls below search its own children.
        inflate(context, R.layout.base_widget_simple_toolbar, this);

        backImage = findViewById(R.id.iv_back_simple_toolbar);
        titleView = findViewById(R.id.tv_title_simple_toolbar);

        // The title stays hidden until setTitle first runs; nothing here hides it again.
        titleView.setVisibility(View.GONE);
    }

    public void setBackListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        if (titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }

        titleView.setText(TextViewUtils.nullToEmpty(title));
    }
}

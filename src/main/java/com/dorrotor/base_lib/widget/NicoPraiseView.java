/*
 * Image view with no behavior of its own; the shorter constructors chain to the full one with null
 * attributes and style 0.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NicoPraiseView extends AppCompatImageView {

    public NicoPraiseView(Context context) {
        this(context, null);
    }

    public NicoPraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NicoPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

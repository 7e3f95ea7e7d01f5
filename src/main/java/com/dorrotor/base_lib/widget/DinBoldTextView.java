package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字类文本使用的粗体 TextView（DIN Bold 风格）。
 */
public class DinBoldTextView extends AppCompatTextView {

    public DinBoldTextView(Context context) {
        this(context, null);
    }

    public DinBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DinBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }
}

/*
 * Rounded-corner layout that inflates its image layout as its own children when constructed.
 */
package com.dorrotor.niangaomama.math.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.ralvavan.niangaomama.R;

public class SeekbarImage extends RCRelativeLayout {

    private View rootView;

    private RCRelativeLayout imageLayout;

    public SeekbarImage(Context context) {
        this(context, null);
    }

    public SeekbarImage(Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors chain to the three-argument one, with -1 as defStyleAttr, so
        // initViews runs on every construction path.
        this(context, attrs, -1);
    }

    public SeekbarImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With this as root, the inflated views are attached here and inflate returns this view,
        // so rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.math_category_seekbar_image, this);
        imageLayout = rootView.findViewById(R.id.rcrl_math_seekbar_image);
    }


}

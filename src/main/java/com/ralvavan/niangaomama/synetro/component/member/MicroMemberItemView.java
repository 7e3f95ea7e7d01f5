/*
 * Compound row that inflates its layout into itself and exposes the image, title and subtitle
 * views for MicroMemberAdapter to fill. Every constructor routes through initView, so the fields
 * are set whether the view comes from XML or from code.
 */
package com.ralvavan.niangaomama.synetro.component.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

public class MicroMemberItemView extends ExLinearLayout {

    public ImageView image;
    public TextView title;
    public TextView subTitle;

    public MicroMemberItemView(Context context) {
        super(context);
        initView(context);
    }

    public MicroMemberItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicroMemberItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with this as the root and attached, so the layout's children live inside this
        // view. The lookups below therefore search its own subtree.
        LayoutInflater.from(context).inflate(R.layout.library_micro_layout_widget_member_item, this);
        image = findViewById(R.id.ivImage);
        title = findViewById(R.id.tvTitle);
        subTitle = findViewById(R.id.tvSubTitle);
    }
}

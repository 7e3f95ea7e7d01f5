/*
 * A row view that shows one rotating tip: an avatar icon and a line of text. Both child views are
 * looked up in onFinishInflate, so the view must be inflated from a layout that holds those ids,
 * and setDesc or loadIcon work only after inflation completes.
 */
package com.dorrotor.niangaomama.learn.sign.widget.flipper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

public class SignInfoFlipperItemView extends LinearLayout {
    public ImageView icon;
    public TextView desc;

    public SignInfoFlipperItemView(Context context) {
        super(context);
    }

    public SignInfoFlipperItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInfoFlipperItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDesc(String descText) {
        desc.setText(descText);
    }

    /**
     * The same default head drawable is used as the placeholder while loading and as the fallback
     * on error, so a slow or failed load shows the default head.
     */
    public void loadIcon(String iconFile) {
        ImageLoader.with(this)
                .load(iconFile)
                .placeholder(R.drawable.base_icon_head)
                .error(R.drawable.base_icon_head)
                .into(icon);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        icon = findViewById(R.id.learn_sign_flipper_item_icon);
        desc = findViewById(R.id.learn_sign_flipper_item_desc);
    }
}

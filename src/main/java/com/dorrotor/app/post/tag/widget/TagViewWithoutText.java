/*
 * Tag view without text: it inflates post_view_tag_without_text into itself, binds the two outer
 * icons and the brand icon to the inherited TagView fields, then resets the animation.
 */
package com.dorrotor.app.post.tag.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.dorrotor.base_lib.tag.TagView;
import com.ralvavan.niangaomama.R;

/**
 * 无文字版本tag
 *
 */
public class TagViewWithoutText extends TagView {

    public TagViewWithoutText(Context context) {
        this(context, null);
    }

    public TagViewWithoutText(Context context, AttributeSet ar) {
        super(context, ar);

        LayoutInflater.from(context).inflate(R.layout.post_view_tag_without_text, this);

        outerIcon1 = (ImageView)findViewById(R.id.outerIcon1);
        outerIcon2 = (ImageView)findViewById(R.id.outerIcon2);
        brandIcon = (ImageView)findViewById(R.id.brandIcon);
        // brandIconCopy points at the same ImageView as brandIcon, not at a second view.
        brandIconCopy = brandIcon;

        resetAnimation();

    }

}

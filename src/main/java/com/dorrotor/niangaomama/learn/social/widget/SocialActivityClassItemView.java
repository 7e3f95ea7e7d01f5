/*
 * A card for one class entry that shows a background image, a name and a time. After inflation it
 * finds its children and makes the whole card clickable. A click goes through a
 * ThrottledClickListener to an optional ItemClickListener. The setters write straight to the child
 * views, so they may be used only after onFinishInflate.
 */
package com.dorrotor.niangaomama.learn.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;
import media.glide.ImageLoader;

public class SocialActivityClassItemView extends RelativeLayout {
    public ImageView bgImage;
    public TextView nameView;
    public TextView timeView;
    /**
     * May stay null, in which case clicks do nothing.
     */
    public ItemClickListener itemClickListener;

    public SocialActivityClassItemView(Context context) {
        this(context, null);
    }

    public SocialActivityClassItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SocialActivityClassItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        bgImage = (ImageView) findViewById(R.id.learn_social_class_item_view_bg);
        nameView = (TextView) findViewById(R.id.learn_social_class_item_view_name);
        timeView = (TextView) findViewById(R.id.learn_social_class_item_view_time);

        // The listener is set on the card itself, and itemClickListener is read at click time, so
        // it may be set before or after inflation.
        setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick();
                }
            }
        });
    }

    /**
     * Loads the image for the given URL through ImageLoader into bgImage, using the view's
     * context.
     */
    public void setBgUrl(String bg) {
        ImageLoader.with(getContext())
                .load(bg)
                .into(bgImage);
    }
    public void setName(String name) {
        nameView.setText(name);
    }
    public void setTime(String time) {
        timeView.setText(time);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The callback carries no arguments, so whoever sets it must already know which item it
     * belongs to.
     */
    public interface ItemClickListener{
        void onItemClick();
    }
}

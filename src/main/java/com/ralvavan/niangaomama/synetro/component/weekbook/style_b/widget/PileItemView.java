/*
 * A cover tile for the week-book pile: it inflates its layout into itself, loads a cover image,
 * toggles a new badge and a play icon, and fades its three images together. Exposure tracking
 * comes from ExFrameLayout and can be paused for each tile.
 */
package com.ralvavan.niangaomama.synetro.component.weekbook.style_b.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class PileItemView extends ExFrameLayout {
    public final ImageView playIconView;
    public final ImageView newFlagView;
    public final ImageView coverView;

    public int pileIndex;

    public PileItemView(@NonNull Context context) {
        this(context, null);
    }

    public PileItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PileItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this view as root adds the layout's views as children, so the finds below
        // and the getChildAt(0) in setChildSize work on them.
        FrameLayout.inflate(context, R.layout.library_micro_layout_weekbox_item_styleb, this);

        coverView = findViewById(R.id.iv_book_cover_micro_weekBook_styleB);
        playIconView = findViewById(R.id.iv_book_play_micro_weekBook_styleB);
        newFlagView = findViewById(R.id.iv_new_flag);
    }

    private void hidePlayIcon() {
        playIconView.setVisibility(INVISIBLE);
    }

    private void showPlayIcon() {
        playIconView.setVisibility(VISIBLE);
    }

    public void setIgnoreExposure(boolean ignore) {
        getDelegate().setPaused(ignore);
    }

    public void bindItem(WeekBookRes.ResponseListItem model, boolean showNew) {
        String url = model.getCategoryFrontCover();
        if (TextUtils.isEmpty(url)) {
            // An empty or null cover URL is replaced by this fixed URL, so the image view always
            // gets a load request.
            url = "https://staticimg.dorrotor.com/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
        }
        ImageLoader.with(getContext()).load(url).apply(ImageOptions.defaultOptions(getContext()))
            .into(coverView);
        newFlagView.setVisibility(showNew ? VISIBLE : INVISIBLE);
    }

    public void setChildSize(int width, int height) {
        // Child 0 is the first view the constructor inflated, and its params are FrameLayout ones
        // because this view is a FrameLayout, so the cast holds.
        View child = getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        lp.width = width;
        lp.height = height;
        child.setLayoutParams(lp);
    }

    public void hidePlayIconLater() {
        // The early return reads the current state, so calls made before a posted task runs each
        // post one more, and all of them set the same value.
        if (playIconView.getVisibility() == INVISIBLE) {
            return;
        }
        post(this::hidePlayIcon);
    }

    public void showPlayIconLater() {
        if (playIconView.getVisibility() == VISIBLE) {
            return;
        }
        post(this::showPlayIcon);
    }

    @Override
    public void setAlpha(float alpha) {
        // Only the three images fade, because super is not called; the frame's own alpha stays as
        // it was.
        coverView.setAlpha(alpha);
        newFlagView.setAlpha(alpha);
        playIconView.setAlpha(alpha);
    }
}

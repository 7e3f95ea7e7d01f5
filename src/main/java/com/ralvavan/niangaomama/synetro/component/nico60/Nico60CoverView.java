/*
 * Cover tile for a 60s item: it inflates its own layout into this FrameLayout, keeps the cover
 * image, tag and praise-count views, and forces a fixed aspect ratio in onMeasure. Callers fill it
 * through the three setters, which load the image with the shared image loader and hide text views
 * whose value is empty.
 */
package com.ralvavan.niangaomama.synetro.component.nico60;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class Nico60CoverView extends FrameLayout {

    public final ImageView coverView;
    public final TextView tagView;
    public final TextView praiseNumView;

    public Nico60CoverView(@NonNull Context context) {
        this(context, null);
    }

    public Nico60CoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public Nico60CoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.library_micro_60_cover_view, this);
        this.coverView = findViewById(R.id.iv_cover);
        this.tagView = findViewById(R.id.tv_tag);
        this.praiseNumView = findViewById(R.id.tv_praise_num);
    }

    // height is derived from the width with a 3:4 ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. For a width of 300 px the height becomes 300 / 0.75
        // = 400 px, and a width of 301 px gives 401 after truncation.
        int newHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) / 0.75f);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }

    public void setCoverUrl(String coverUrl) {
        ImageLoader.with(getContext()).load(coverUrl).apply(ImageOptions.defaultOptions(getContext())).into(coverView);
    }

    public void setPraiseNum(String praiseNum) {
        if (TextUtils.isEmpty(praiseNum)) {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            praiseNumView.setVisibility(INVISIBLE);
        } else {
            praiseNumView.setVisibility(VISIBLE);
            praiseNumView.setText(praiseNum);
        }
    }

    public void setVideoTag(String tag) {
        tagView.setVisibility(TextUtils.isEmpty(tag) ? INVISIBLE : VISIBLE);
        // The text is set even while hidden, so a tag from an earlier bind is cleared.
        tagView.setText(TextViewUtils.nullToEmpty(tag));
    }
}

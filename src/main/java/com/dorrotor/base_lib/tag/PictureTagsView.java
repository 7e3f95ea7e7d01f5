/*
 * A frame that lays HomeTagViewLeft tags over a picture. setImageTags stores the picture size and
 * listener, then rebuilds every tag view. addTag turns each tag's relative position into pixel
 * margins inside the inflated container. The width and height must be set before addTag runs,
 * because both the margins and the width cap are computed from them. Subclasses can override
 * shouldShowDelete and isReadOnly, which return false here, to change how each new tag view is
 * built.
 */
package com.dorrotor.base_lib.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.dalrizo.TagClickListener;

import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class PictureTagsView extends FrameLayout {

    public Context context;

    public FrameLayout container;

    public int currentIndex = 0;

    public int width;
    public int height;

    public List<YouhaohuoImageTag> tags;

    public TagClickListener listener;

    /**
     * Records the views added to the container; each setImageTags call replaces it with a new
     * list.
     */
    public ArrayList<HomeTagViewLeft> tagViews = new ArrayList<>();

    public PictureTagsView(Context context) {
        super(context);
        init(context);
    }

    public PictureTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PictureTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean shouldShowDelete() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    /**
     * Positions are fractions of the picture size: x 0.25 and y 0.5 on a 1000x800 picture give
     * margins 250 and 400. A null position list, fewer than two entries or a null entry throws
     * inside the try, so that tag is skipped with a printed stack trace and nothing is added.
     */
    public final void addTag(YouhaohuoImageTag imageTag) {
        try {
            List<Double> positions = imageTag.getPosition();
            HomeTagViewLeft tagView = new HomeTagViewLeft(context, imageTag, shouldShowDelete(), isReadOnly());
            Double posX = positions.get(0);
            Double posY = positions.get(1);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) (posX.doubleValue() * width);
            layoutParams.topMargin = (int) (posY.doubleValue() * height);
            tagView.setLayoutParams(layoutParams);
            tagView.setTagActionListener(listener);

            // Caps the tag's width at the room between its left margin and the right edge of the
            // picture.
            tagView.adjustWidth(width, layoutParams.leftMargin);
            container.addView(tagView);
            tagViews.add(tagView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates with attach set to true so the layout becomes this frame's child, then finds the
     * container that tag views are added to.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.base_tags_view, this, true);
        container = findViewById(R.id.fl_tags_container);
    }

    public List<YouhaohuoImageTag> getTagsInfo() {
        return tags;
    }

    /**
     * The list is stored as given, not copied, so getTagsInfo returns the caller's own list.
     */
    public void setImageTags(List<YouhaohuoImageTag> imageTags, TagClickListener listener, int width, int height) {

        this.width = width;
        this.height = height;
        this.listener = listener;

        // Both branches clear the container and start a fresh tagViews list; only a non-empty list
        // then adds views, in list order.
        if (imageTags != null && imageTags.size() > 0) {
            this.tags = imageTags;
            container.removeAllViews();
            tagViews = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                addTag(tags.get(i));
            }
        } else {
            // An empty or null list clears the views and replaces the previous tags and tagViews
            // lists, so getTagsInfo returns the given list.
            this.tags = imageTags;
            container.removeAllViews();
            tagViews = new ArrayList<>();
        }
    }
}

/*
 * Shows a toolbar that inflates its own layout, holding back, share and collect icons and a title,
 * and passes each icon tap to one listener together with the current data object. Taps go through
 * ThrottledClickListener. Callers set the listener and the data after construction. setData also
 * syncs the collect icon's selected state and the title text. The two style methods swap all three
 * icon drawables as a set.
 */
package com.dorrotor.niangaomama.parenting.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.ralvavan.niangaomama.R;

public class ParentChannelDetailToolBar extends Toolbar {

    public interface ParentChannelDetailListener {
        void onBackClick(NodeDetailRes data);

        void onCollectClick(NodeDetailRes data);

        void onShareClick(NodeDetailRes data);
    }

    public final ImageView backButton;
    public final ImageView shareButton;
    public final ImageView collectButton;
    public final TextView titleView;
    public ParentChannelDetailListener listener;
    public NodeDetailRes data;

    public ParentChannelDetailToolBar(Context context) {
        this(context, null);
    }

    public ParentChannelDetailToolBar(Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors end in the three-argument one, with defStyleAttr fixed at -1.
        this(context, attrs, -1);
    }

    public ParentChannelDetailToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the layout's views as children of this toolbar. The lookups below need these IDs to
        // exist in it, or setOnClickListener throws on a null view.
        inflate(context, R.layout.parenting_widiget_parent_channel_defatil_toolbar, this);

        backButton = findViewById(R.id.iv_back_parent_channel_detail);
        shareButton = findViewById(R.id.iv_share_parent_channel_detail);
        collectButton = findViewById(R.id.iv_collect_parent_channel_detail);
        titleView = findViewById(R.id.tv_name);

        // Each handler reads listener and data at tap time, so setListener and setData may be
        // called after construction. Taps made before a listener is set are dropped. data is
        // passed as it stands and may be null.
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (null != listener) {
                    listener.onBackClick(data);
                }
            }
        });

        shareButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (null != listener) {
                    listener.onShareClick(data);
                }
            }
        });

        collectButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (null != listener) {
                    listener.onCollectClick(data);
                }
            }
        });

        // INVISIBLE keeps the title's layout space, unlike GONE, so showing it later with
        // setTitleVisible(true) does not shift the icons.
        setTitleVisible(false);
    }

    public void setTitleVisible(boolean isVisible) {
        titleView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public NodeDetailRes getViewData() {
        return data;
    }

    /**
     * Changes only the three icons; the title's text color is left as it was.
     */
    public void setBlackStyle() {
        backButton.setImageResource(R.drawable.base_back_black);
        shareButton.setImageResource(R.drawable.base_share_black_bold);
        collectButton.setImageResource(R.drawable.base_selector_collect_style_a);
    }

    /**
     * Sets only the selected flag. How the icon looks then depends on the collect drawable set by
     * setBlackStyle or setWhiteStyle.
     */
    public void setCollectView(boolean isCollect) {
        collectButton.setSelected(isCollect);
    }

    public void setData(NodeDetailRes data) {
        this.data = data;

        // A null argument clears the stored data but leaves the collect state and title text
        // showing their previous values.
        if (null != this.data) {
            setCollectView(this.data.isCollect());
            String name = this.data.getTitle();
            titleView.setText(name);
        }
    }

    public void setListener(ParentChannelDetailListener listener) {
        this.listener = listener;
    }

    public void setWhiteStyle() {
        backButton.setImageResource(R.drawable.base_back_white);
        shareButton.setImageResource(R.drawable.base_share_white_bold);
        collectButton.setImageResource(R.drawable.base_selector_collect_style_b);
    }
}

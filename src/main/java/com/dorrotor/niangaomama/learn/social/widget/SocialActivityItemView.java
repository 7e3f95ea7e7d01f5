/*
 * A card for one activity: a clickable banner on top and a horizontal list of its classes below.
 * initViews runs after inflation. It wires a throttled click on the banner container to an
 * optional TopClickListener and attaches a horizontal SocialActivityClassAdapter. bindData loads
 * the bean's background URL into the banner and passes the bean's class list to that adapter.
 * bindData requires onFinishInflate to have run, because topBgImage and classAdapter are created
 * there.
 */
package com.dorrotor.niangaomama.learn.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.dorrotor.niangaomama.learn.social.item.common.classes.SocialActivityClassAdapter;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;
import media.glide.ImageLoader;

public class SocialActivityItemView extends RelativeLayout {
    /**
     * Set in the constructor and used later for image loading and for creating the class adapter.
     */
    public final Context context;

    public ImageView topBgImage;
    public SocialActivityClassAdapter classAdapter;

    public TopClickListener topClickListener;

    public SocialActivityItemView(Context context) {
        this(context, null);
    }

    public SocialActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SocialActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        // The container receives clicks, and the image inside it only receives the picture; only
        // the image is kept as a field.
        RelativeLayout topBgView = (RelativeLayout) findViewById(R.id.learn_social_activity_item_view_top_bg);
        topBgImage = (ImageView) findViewById(R.id.learn_social_activity_item_view_top_bg_img);

        // Kept as a local, because later updates reach it only through classAdapter.
        RecyclerView classRecycler = (RecyclerView) findViewById(R.id.learn_social_activity_item_view_recycler);

        topBgView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Read at click time, so a listener set after inflation still works.
                if (topClickListener != null) {
                    topClickListener.onTopClick();
                }
            }
        });

        classAdapter = new SocialActivityClassAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal, so the classes scroll sideways within the card.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        classRecycler.setLayoutManager(layoutManager);
        classRecycler.setAdapter(classAdapter);
    }

    /**
     * bean must be non-null; its class list is passed on unchanged.
     */
    public void bindData(SocialCommonActivityBean bean) {
        ImageLoader.with(context)
                .load(bean.getBgUrl())
                .into(topBgImage);

        classAdapter.updateData(bean.getClassList());
    }

    /**
     * Replaces any earlier listener; passing null turns banner clicks into no-ops.
     */
    public void setTopClickListener(TopClickListener topClickListener) {
        this.topClickListener = topClickListener;
    }

    public interface TopClickListener {
        void onTopClick();
    }
}

/*
 * Feeds image pages to a SliderViewPager and listens to its page changes. It reports
 * Integer.MAX_VALUE pages and starts near the middle of that range, mapping each virtual position
 * to a real image with position % getRealCount(). This lets the slider loop in both directions.
 * setDashStyle and setBackgroundListener belong before attachPager: attachPager reads the
 * background listener at once, and pages can be built as soon as the adapter is set. While
 * scrolling, it sends the colours of the current and next images to the background listener and
 * forwards page selection to the pager's indicator.
 */
package com.ralvavan.niangaomama.synetro.component.slider.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.synetro.PlayerProgressListener;
import app.garrorex.SyneTroUtils;
import click.ThrottledClickListener;
import media.glide.ImageLoader;
import scroller.FixedDurationScroller;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.List;

public class SliderViewPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public List<MicroImageBean> images;
    public final Context context;
    public final BaseMicroAdapter microAdapter;
    public ItemListener listener;
    public SliderViewPager pager;
    public boolean dashStyle = false;
    public PlayerProgressListener backgroundListener;

    /**
     * This constructor is the one MicroSliderAdapter uses; the one-argument form leaves images and
     * listener null, so getCount reports no pages.
     */
    public SliderViewPageAdapter(BaseMicroAdapter microAdapter, List<MicroImageBean> images, ItemListener listener) {
        this.context = microAdapter.getContext();
        this.images = images;
        this.listener = listener;
        this.microAdapter = microAdapter;
    }

    public SliderViewPageAdapter(BaseMicroAdapter microAdapter) {
        this.context = microAdapter.getContext();
        this.microAdapter = microAdapter;
    }

    public interface ItemListener {
        void onItemClick(int position, MicroImageBean microImageBean, View view);

        void onItemBind(int position, MicroImageBean microImageBean, View view);
    }

    /**
     * Returns 1 for an empty or null list, so the modulo in every position mapping never divides
     * by zero.
     */
    public int getRealCount() {
        if (CollectionUtils.isCollectionEmpty(images)) {
            return 1;
        }
        return images.size();
    }

    // A huge page count lets the slider loop endlessly.
    @Override
    public int getCount() {
        // With no images there are zero pages and the pager shows nothing.
        return (images == null || images.isEmpty() ? 0 : Integer.MAX_VALUE);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the item view itself as the page key, so an identity check is
        // enough here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // Middle of the virtual range, aligned to the first image, so both directions can be swiped.
    public int getMiddlePosition() {
        // Integer.MAX_VALUE / 2 is 1073741823. With 4 images the remainder is 3, giving
        // 1073741820, and 1073741820 % 4 is 0, so the first page shown is image 0.
        return Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % getRealCount();
    }

    public void loadImage(ImageView imageView, String url) {
        // Loading is skipped when ActivityStackUtils reports the context destroyed.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    public void attachPager(SliderViewPager pager) {
        this.pager = pager;
        pager.setAdapter(this);
        this.pager.addOnPageChangeListener(this);
        int pos = getMiddlePosition();
        this.pager.setCurrentItem(pos);
        // Sends the starting image's colour as both colours at offset 0, so the background is set
        // before any scroll happens.
        if (backgroundListener != null && !CollectionUtils.isCollectionEmpty(images)) {
            String color = images.get(pos % getRealCount()).getBgcolor();
            backgroundListener.onProgressChanged(0, color, color);
        }
        // The indicator gets the real image count, not the virtual one.
        this.pager.setIndicatorCount(getRealCount());
        try {
            // Page turns animate over 1700ms; if setting this up fails, the error is logged and
            // the pager keeps its default scrolling.
            FixedDurationScroller scroller = new FixedDurationScroller(context);
            scroller.setScrollDuration(1700);
            scroller.attachTo(pager);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_slider_item_vp, container, false);
        RCImageView imageView = itemView.findViewById(R.id.imageview);
        // The cast requires the image view to sit inside a RelativeLayout in the item layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Dash pages get 12dp side margins and 5dp rounded corners; dot pages fill the width with
        // square corners.
        if (dashStyle) {
            int margin = ScreenUtils.intDpToPx(12);
            lp.setMargins(margin, 0, margin, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        imageView.setRadius(dashStyle ? ScreenUtils.intDpToPx(5) : 0);
        loadImage(imageView, images.get(position % getRealCount()).getImage());
        container.addView(itemView);
        itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Auto-scroll is stopped while the click is handled and restarted right after the
                // navigation call.
                pager.stopAutoScroll();
                MicroImageBean bean = images.get(position % getRealCount());
                if (listener != null) {
                    // The listener gets the real index; virtual position 1073741821 with 4 images
                    // gives 1.
                    listener.onItemClick(position % getRealCount(), bean, v);
                }
                SyneTroUtils.navigateToImage(microAdapter, bean);
                pager.resumeAutoScroll();
            }
        });
        if (listener != null) {
            // Fires for every page the pager builds, including repeats of the same image as the
            // loop goes on.
            listener.onItemBind(position % getRealCount(), images.get(position % getRealCount()), itemView);
        }
        return itemView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            if (backgroundListener != null) {
                String firstColor = null;
                String secondColor = null;
                // Past 35% of the way to the next page, that image's colour is sent as the second
                // colour; below that the second colour is null. With 4 images, position 1073741823
                // at offset 0.5 sends the colours of images 3 and 0, since (position + 1) % 4
                // wraps to 0.
                if (positionOffset > 0.35d) {
                    firstColor = images.get(position % getRealCount()).getBgcolor();
                    secondColor = images.get((position + 1) % getRealCount()).getBgcolor();
                } else {
                    firstColor = images.get(position % getRealCount()).getBgcolor();
                }
                backgroundListener.onProgressChanged(positionOffset, firstColor, secondColor);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the virtual page to its dot.
        pager.selectIndicator(position % getRealCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setDashStyle(boolean dashStyle) {
        this.dashStyle = dashStyle;
    }

    public void setBackgroundListener(PlayerProgressListener backgroundListener) {
        this.backgroundListener = backgroundListener;
    }
}

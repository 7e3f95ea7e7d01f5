/*
 * Shows one slider component as a single RecyclerView row. onBindViewHolder sizes the ViewPager
 * from the first image and builds a SliderViewPageAdapter over the bean's image list. It then
 * picks a dash or dot indicator by style and attaches the pager. Page clicks and binds come back
 * through an ItemListener to onViewDisplayed and exposeComponent on the base adapter. The
 * background listener is read only during a bind, and only when getStartPosition() returns 1, so
 * it must be set before the row binds.
 */
package com.ralvavan.niangaomama.synetro.component.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.synetro.PlayerProgressListener;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutSliderBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.slider.widget.DotIndicator;
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPageAdapter;
import com.ralvavan.niangaomama.synetro.component.slider.widget.dash.DashIndicator;

public class MicroSliderAdapter extends BaseMicroAdapter<MicroSliderBean, MicroSliderVH> {

    public MicroSliderAdapter(Context context, MicroSliderBean componentData) {
        super(context, componentData);
    }

    /**
     * Handed to the page adapter on each bind; setting it later does not reach a pager that is
     * already attached.
     */
    public PlayerProgressListener backgroundListener;

    public PlayerProgressListener getBackgroundListener() {
        return backgroundListener;
    }

    @Override
    public int getItemCount() {
        // The whole carousel is one row; the pager inside it holds the individual images.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MicroSliderVH holder, int position) {
        try {
            // An empty or null list hides the row instead of showing a blank pager.
            if (CollectionUtils.isCollectionEmpty(componentData.getList())) {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            holder.itemView.setVisibility(View.VISIBLE);

            // The style is compared as the string "2"; any other value, null included, gives the
            // dot style.
            boolean isDashStyle = "2".equals(componentData.getStyleIndex());
            String image = componentData.getList().get(0).getImage();
            if (isDashStyle) {
                // Dash pages are inset 16dp on each side. On a 1080px screen at density 3 the
                // width is 1080 - 48 * 2 = 984px. A parsed size of 750x400 then gives 400 * 984 /
                // 750 = 524px, since integer division drops the fraction.
                int width = ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(16) * 2;
                int[] parseResult = ImageSizeUtils.parseSizeFromUrl(image);
                // If no size can be read from the URL, the pager keeps its layout height.
                if (parseResult != null && parseResult.length == 2) {
                    int originalWidth = parseResult[0];
                    int originalHeight = parseResult[1];
                    int height = originalHeight * width / originalWidth;
                    ViewGroup.LayoutParams lp = holder.binding.viewPager.getLayoutParams();
                    lp.height = height;
                    holder.binding.viewPager.setLayoutParams(lp);
                }
            } else {
                ViewLayoutUtils.applyHeightByRatio(holder.binding.viewPager,
                        ScreenUtils.getScreenWidth(),
                        componentData.getList().get(0).getImage());
            }

            SliderViewPageAdapter.ItemListener itemListener = new SliderViewPageAdapter.ItemListener() {
                @Override
                public void onItemClick(int position, MicroImageBean bean, View view) {
                    onViewDisplayed(position, view);
                }

                @Override
                public void onItemBind(int position, MicroImageBean bean, View view) {
                    exposeComponent(position, bean, view);
                }
            };
            // The full list is passed, and the page adapter maps its virtual positions onto it.
            SliderViewPageAdapter sliderViewPageAdapter = new SliderViewPageAdapter(this, componentData.getList(), itemListener);
            if (getStartPosition() == 1) {
                sliderViewPageAdapter.setBackgroundListener(getBackgroundListener());
            }
            sliderViewPageAdapter.setDashStyle(isDashStyle);
            // The indicator must be set before attachPager, which reports the image count to it
            // through setIndicatorCount.
            if (isDashStyle) {
                holder.binding.viewPager.setIndicator(new DashIndicator(context, holder.binding.indicatorContainer));
            } else {
                holder.binding.viewPager.setIndicator(new DotIndicator(context, holder.binding.indicatorContainer));
            }
            sliderViewPageAdapter.attachPager(holder.binding.viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MicroSliderVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LibraryMicroLayoutSliderBinding binding = LibraryMicroLayoutSliderBinding.inflate(getLayoutInflater(), parent, false);
        return new MicroSliderVH(binding);
    }

    public void setBackgroundListener(PlayerProgressListener backgroundListener) {
        this.backgroundListener = backgroundListener;
    }
}

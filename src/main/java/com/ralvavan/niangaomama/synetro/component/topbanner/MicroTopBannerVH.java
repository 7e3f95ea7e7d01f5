/*
 * Holds every view of the top header item, each looked up once from the inflated layout; the
 * adapter's binders show, hide, size and color them.
 */
package com.ralvavan.niangaomama.synetro.component.topbanner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager;
import com.ralvavan.niangaomama.synetro.component.topbanner.widget.MicroTopBannerArcBgView;

public class MicroTopBannerVH extends RecyclerView.ViewHolder {

    /**
     * Its height is set in code to the status bar height plus 57 dp, so its parent must be a
     * LinearLayout; its background is a color, a gradient or the config image.
     */
    public ImageView viewTopEmpty;//背景不顶部空的背景
    public ImageView bigBannerView;
    /**
     * Icon row whose background color follows the header color.
     */
    public RecyclerView iconRecycler;
    /**
     * Its head color is set from the blended slider color; it is hidden unless a slider is shown
     * without a big banner.
     */
    public MicroTopBannerArcBgView arcBgView;
    public RelativeLayout sliderContainer;
    public SliderViewPager sliderPager;// 轮播图
    /**
     * Hosts the dash indicator that is set on sliderPager.
     */
    public FrameLayout indicatorContainer;

    public MicroTopBannerVH(@NonNull View itemView) {
        super(itemView);
        viewTopEmpty = itemView.findViewById(R.id.view_top_empty);
        bigBannerView = itemView.findViewById(R.id.iv_big_banner);
        iconRecycler = itemView.findViewById(R.id.rv_icons);
        arcBgView = itemView.findViewById(R.id.view_arc);
        sliderContainer = itemView.findViewById(R.id.view_slider);
        sliderPager = itemView.findViewById(R.id.view_slider_vp);
        indicatorContainer = itemView.findViewById(R.id.indicator_container);
    }
}

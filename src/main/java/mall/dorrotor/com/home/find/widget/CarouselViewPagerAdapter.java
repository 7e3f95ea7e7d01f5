/*
 * Supplies the banner pages for a CarouselViewPager as an endless loop and updates the indicator
 * as pages are selected. For any non-empty list, getCount reports Integer.MAX_VALUE, and each
 * position is mapped back to a banner by taking it modulo the banner count. attachToViewPager
 * connects the adapter to the pager and starts near the middle so the user can swipe either way.
 * On the first attach, it also starts rotation and builds the dots. Clicking a page stops
 * rotation, reports the banner's real index to the listener and then restarts rotation.
 */
package mall.dorrotor.com.home.find.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.bean.FindBannerBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import click.ThrottledClickListener;

public class CarouselViewPagerAdapter extends PagerAdapter
        implements ViewPager.OnPageChangeListener {

    public OnBannerClickListener listener;

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position, FindBannerBean banner);
    }

    public final Context context;
    public CarouselViewPager viewPager;
    /**
     * May be null; getBannerCount and getCount treat null and empty lists as zero.
     */
    public List<FindBannerBean> banners;

    public CarouselViewPagerAdapter(Context context, List<FindBannerBean> banners, OnBannerClickListener listener) {
        super();
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    public int getBannerCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public int getCount() {
        if (banners == null || banners.isEmpty()) {
            return 0;
        }
        // An almost endless count gives the looping effect without a real wrap-around page.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the ImageView that instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ImageView) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView itemView = (ImageView) LayoutInflater.from(context)
                .inflate(R.layout.home_find_item_vp_image, container, false);

        // Example: with 4 banners, position 10 shows banners.get(2).
        loadImage(itemView, banners.get(position % getBannerCount()).getBannerImg());
        container.addView(itemView);
        itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Uses viewPager, so clicks depend on attachToViewPager having run first.
                viewPager.stopAutoScroll();
                if (listener != null) {
                    listener.onBannerClick((position % getBannerCount()), banners.get(position % getBannerCount()));
                }
                viewPager.resumeAutoScroll();
            }

        });
        return itemView;
    }

    public void attachToViewPager(CarouselViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        this.viewPager.addOnPageChangeListener(this);
        // 修改currentItem的目的：
        // 因为ViewPager的getCount()是Integer.MAX_VALUE
        // 默认currentItem从0开始设置
        int index = Integer.MAX_VALUE / 2;
        index = index - index % getBannerCount();
        this.viewPager.setCurrentItem(index);

        // 当前的ViewPager不在自动Scroll时，重启AutoScroll
        if (!this.viewPager.isAutoScrolling()) {
            this.viewPager.restartAutoScroll();
            // 第一次进来，把Indicators初始化
            this.viewPager.initIndicators(getBannerCount());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the raw position to a dot index, such as 1073741824 with 3 banners mapping to dot
        // 1.
        viewPager.notifyPageIndicator(position % getBannerCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void loadImage(ImageView imageView, String icon) {
        // Skips the load when ActivityStackUtils reports the context as destroyed, which leaves
        // the page without an image.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            // String.valueOf turns a null URL into the text "null" instead of passing null.
            ImageLoader.with(context).load(String.valueOf(icon))
                    .apply(ImageOptions.defaultOptions(context).placeholder(R.color.base_whiteFFF).centerCrop()).into(imageView);
        }
    }
}

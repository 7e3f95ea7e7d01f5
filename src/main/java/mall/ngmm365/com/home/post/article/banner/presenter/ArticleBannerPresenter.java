/*
 * Drives the article detail banner: shows images or hides them when the post has a video, and
 * tracks pages and taps. bindPostDetail turns the scroll image URLs into sized ImagesBeans and
 * installs a new ViewPagerAdapter that uses this presenter for image and tag clicks. As the page
 * change listener, it blends the pager height between neighbouring images and updates the "n /
 * total" indicator. Taps open the image preview or route to a topic or goods page.
 */
package mall.ngmm365.com.home.post.article.banner.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.bean.DalriZoInfo;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.tag.TagView;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.TagRouter;
import com.ralvavan.niangaomama.R;

import app.trace.PostDetailTracker;

import java.util.ArrayList;
import java.util.List;

import mall.ngmm365.com.home.post.article.banner.adpter.ViewPagerAdapter;
import mall.ngmm365.com.home.post.article.banner.bean.ImagesBean;
import mall.dorrotor.com.home.post.article.index.view.ArticleDetailActivity;
import mall.ngmm365.com.home.widget.DynamicHeightViewPage;

import app.progress.callback.ProgressListener;
import app.imagelayout.ImageHeightCalculator;
import app.dalrizo.TagClickListener;
import click.ThrottledClickListener;

/**
 * 功能描述：
 * 文章详情：banner
 */
public class ArticleBannerPresenter implements ProgressListener, TagClickListener, ViewPager.OnPageChangeListener {

    public final ArticleDetailActivity activity;
    public final ImageHeightCalculator imageHelper;

    //banner
    public final DynamicHeightViewPage bannerPager;
    public final LinearLayout statusLayout;
    public final FrameLayout tipLayout;
    public final TextView currentPageText;
    public final TextView totalPageText;

    public PostDetailBean postDetail = null;

    /**
     * Replaced by each buildImageBeans call; onPageScrolled and onPageSelected read it to get
     * heights and the page count.
     */
    public ArrayList<ImagesBean> imageBeans;

    public ArticleBannerPresenter(ArticleDetailActivity activity) {
        this.activity = activity;

        //banner
        bannerPager = activity.findViewById(R.id.vp_banner);
        statusLayout = activity.findViewById(R.id.ll_banner_show_status);

        tipLayout = activity.findViewById(R.id.fl_banner_tip);
        currentPageText = activity.findViewById(R.id.tv_banner_current_page);
        totalPageText = activity.findViewById(R.id.tv_banner_total_page);
        imageHelper = new ImageHeightCalculator();

        // Dismissing the tip also saves a preference, so setBannerVisible stops showing it
        // afterwards.
        tipLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                setTipVisible(false);
                AppPreferences.setTipsBannerShown(activity, true);
            }
        });
    }

    /**
     * Only the URLs are passed to the preview route; an empty or null list opens nothing.
     */
    public void openImagePreview(int position, ArrayList<ImagesBean> images) {
        if (CollectionUtils.isCollectionEmpty(images)) {
            return;
        }
        ArrayList<String> imageList = new ArrayList<>();
        for (ImagesBean imagesBean : images) {
            imageList.add(imagesBean.getUrl());
        }

        //预览界面
        PostcardRouter.buildPreviewRoute(position, imageList)
                .navigation(activity);
    }

    /**
     * Every call checks the preference, so the tip appears even when the banner is being hidden,
     * until the user dismisses it.
     */
    public final void setBannerVisible(boolean visible) {
        bannerPager.setVisibility(visible ? View.VISIBLE : View.GONE);
        statusLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (AppPreferences.shouldShowTipsBanner(activity)) {
            setTipVisible(true);
        }

    }

    public void setPageIndicator(int currentPage, int totalPage) {
        currentPageText.setText(String.valueOf(currentPage));
        totalPageText.setText(String.valueOf(totalPage));
    }

    public void setStatusVisible(boolean visible) {
        statusLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setTipVisible(boolean visible) {
        tipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ViewPager getBannerPager() {
        return bannerPager;
    }

    //#region ---------------页面数据显示(顶部BANNER)--------------
    public void bindPostDetail(PostDetailBean info) {
        this.postDetail = info;

        // A post with a video shows no banner at all; the image data is neither built nor bound.
        if (postDetail.hasVideo()) {
            setBannerVisible(false);
        } else {
            setBannerVisible(true);
            // A fresh adapter is created on every bind, so pages from an earlier post are never
            // reused.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
            getBannerPager().setAdapter(viewPagerAdapter);
            ArrayList<ImagesBean> images = buildImageBeans(postDetail.getScrollImage());
            // The per-page display heights are computed from the built beans and passed to the
            // custom pager, which sizes itself from them.
            int[] displayHeights = imageHelper.calculateHeights(images, activity);
            ((DynamicHeightViewPage) getBannerPager()).setmDisplayHeights(displayHeights);
            // The indicator and the scroll listener are only needed with two or more images; a
            // single image hides the indicator.
            if (images.size() > 1) {
                setStatusVisible(true);
                setPageIndicator(1, images.size());
                // Clearing first stops repeated binds from adding this presenter more than once,
                // which would double the height updates.
                getBannerPager().clearOnPageChangeListeners();
                getBannerPager().addOnPageChangeListener(this);
            } else {
                setStatusVisible(false);
            }
            viewPagerAdapter.setImages(images);
            viewPagerAdapter.setTagData(postDetail.getScrollTagImage(),this);
            // Data is set after the adapter is attached, so notifyDataSetChanged is needed for the
            // pager to create pages from the new list.
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty or null URLs are skipped, so page indices follow the filtered list, not the original
     * one. A null or empty input gives an empty list.
     */
    public final ArrayList<ImagesBean> buildImageBeans(List<String> scrollImage) {
        imageBeans = new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(scrollImage)) {
            return imageBeans;
        }

        for (String url : scrollImage) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            ImagesBean image = createImageBean(url);
            imageBeans.add(image);
        }
        return imageBeans;
    }

    /**
     * Width always becomes the screen width. For example, with a 1080 screen and a parsed size of
     * 750x1500, the ratio is 1.44 and the height 2160, which is capped to 1542. With no usable
     * size, the image is treated as square: 1080.
     */
    public final ImagesBean createImageBean(String url) {
        int[] sizeArray = ImageSizeUtils.parseSizeFromUrl(url);
        int height = 0;
        ImagesBean image = new ImagesBean();
        image.setUrl(url);

        if (sizeArray == null
                || sizeArray[0] <= 0
                || sizeArray[1] <= 0) {
            height = ScreenUtils.getScreenWidth();
        } else {
            float ratio = ScreenUtils.getScreenWidth() / (float) sizeArray[0];
            height = (int) (sizeArray[1] * ratio);
        }

        int maxHeight;
        int maxWidth;
        maxHeight = (int) (ScreenUtils.getScreenWidth() * 10.0f / 7.0f);
        maxWidth = ScreenUtils.getScreenWidth();
        height = height > maxHeight ? maxHeight : height;
        image.setWidth(maxWidth);
        image.setHeight(height);
        return image;
    }


    //#endregion
    //#region---------------------点击事件--------------------------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // The last page has no next image to blend with, so its height is left as it is.
        if (imageBeans == null || position == imageBeans.size() - 1) {
            return;
        }

        // The height blends linearly between the current and next image. For example, heights 1000
        // and 1400 at offset 0.25 give 1000*0.75 + 1400*0.25 = 1100.
        int sumHeight = (int) (imageBeans.get(position).getHeight() * (1 - positionOffset) + imageBeans.get(position + 1).getHeight() * positionOffset);
        ViewGroup.LayoutParams ps = getBannerPager().getLayoutParams();
        ps.height = sumHeight;
        getBannerPager().setLayoutParams(ps);

    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is 1-based, so page 0 shows as 1.
        setPageIndicator(position + 1, imageBeans.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //点击大图标签
    @Override
    public void onTagClick(YouhaohuoImageTag tag, TagView tagView) {
        // In box mode tag taps are ignored entirely.
        if (AppUtils.isNicobox(activity)) {
            return;
        }

        if (tag == null) {
            return;
        }
        DalriZoInfo tagInfo = tag.getTagInfo();          //专题
        DalriZoRelatedGoods goodsInfo = tag.getGoodsInfo();  //商品
        // A topic tag takes precedence; the goods page opens only when the tag has no topic info.
        if (tagInfo != null) {
            TagRouter.tagList(tagInfo.getTagId(), tagInfo.getTagName())
                    .navigation(activity);
        } else if (goodsInfo != null) {
            RouteHelper.buildGoodsPageFromPost(goodsInfo.getGoodsId(),true)
                    .navigation(activity);
            // Tracking runs after navigation has started, and any exception it throws is caught,
            // so a tracking failure cannot block the goods page.
            try {
                PostDetailTracker.INSTANCE.trackPostRelatedGoods(postDetail.getTitle(), postDetail.getPostId(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTagShow(YouhaohuoImageTag tag, TagView tagView) {

    }

    @Override
    public void onTagPositionsChanged(YouhaohuoImageTag tag, List<Double> positions) {

    }

    //点击大图
    @Override
    public void onProgress(int position) {
        // The preview gets the list held by the height calculator, not imageBeans, and position is
        // the tapped page index.
        openImagePreview(position, imageHelper.getImages());
    }

    //#endregion

}

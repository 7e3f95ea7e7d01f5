/*
 * Supplies one carousel row to a vlayout list and routes banner clicks to screens. setBanners
 * stores the list, and getItemCount shows the row only while that list has banners. Each bind
 * hands the list and a shared click listener to a new CarouselViewPagerAdapter on the holder's
 * pager. A click goes through navigateToBanner, which picks a route from the banner's source type
 * and, for types 1 to 6, records a tracking node.
 */
package mall.dorrotor.com.home.find.carousel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.FindBannerBean;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.TagRouter;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.ralvavan.niangaomama.R;

import app.trace.PostDetailTracker;

import java.util.ArrayList;

import mall.dorrotor.com.home.find.carousel.view.FindViewPagerViewHolder;
import mall.dorrotor.com.home.find.widget.CarouselViewPagerAdapter;

public class FindViewPagerAdapter extends DelegateAdapter.Adapter<FindViewPagerViewHolder> {

    public final Context context ;
    public ArrayList<FindBannerBean> banners;
    /**
     * Created once in the constructor from onBannerClick, so every bound carousel shares this
     * listener.
     */
    public final CarouselViewPagerAdapter.OnBannerClickListener bannerClickListener;

    public FindViewPagerAdapter(Context context) {
        bannerClickListener = this::onBannerClick;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // An empty banner list hides the carousel row entirely.
        if (CollectionUtils.isCollectionEmpty(banners)) {
            return 0;
        }
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * The banner position is ignored; routing depends only on the banner itself.
     */
    private void onBannerClick(int position, FindBannerBean banner) {
        navigateToBanner(banner);
    }

    public final void navigateToBanner(FindBannerBean banner) {
        int sourceType = banner.getSourceType();
        // If the source does not parse, for example "abc", the exception is printed and sourceId
        // stays -1 for the routes below.
        long sourceId = -1;
        try {
            sourceId = Long.parseLong(banner.getSource());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Types 1, 2 and 3 open article detail, 4 opens the tag list, 5 opens a web route built
        // from the raw source string, 6 opens topic detail and 7 opens a person's info page. Any
        // other type does nothing, and only types 1 to 6 record the tracking node.
        if (sourceType == 1 || sourceType == 3) {
            ArticleRouter.articleDetailPostcard(sourceId)
                    .navigation(context);
            //点击事件埋点
            PostDetailTracker.INSTANCE.trackNode("社区主页_发现");
        } else if (sourceType == 2) {
            ArticleRouter.articleDetailPostcard(sourceId)
                    .navigation(context);
            //点击事件埋点
            PostDetailTracker.INSTANCE.trackNode("社区主页_发现");
        } else if (sourceType == 4) {
            TagRouter.tagList(sourceId, "")
                    .navigation(context);
            //点击事件埋点
            PostDetailTracker.INSTANCE.trackNode("社区主页_发现");
        } else if (sourceType == 5) {
            PostcardRouter.buildWebRoute(banner.getSource(), "")
                    .navigation(context);
            //点击事件埋点
            PostDetailTracker.INSTANCE.trackNode("社区主页_发现");
        } else if (sourceType == 6) {
            TopicRouter.buildTopicDetailRoute(sourceId)
                    .navigation(context);
            //点击事件埋点
            PostDetailTracker.INSTANCE.trackNode("社区主页_发现");
        }else if (sourceType == 7){
            PersonRouter.personInfoRoute(sourceId)
                    .navigation(context);
        }
    }

    @Override
    public void onBindViewHolder(FindViewPagerViewHolder holder, int position) {
        // A new pager adapter on each bind picks up whatever banners list is current.
        CarouselViewPagerAdapter adapter = new CarouselViewPagerAdapter(context, banners
                , bannerClickListener);
        holder.viewPager.setAdapter(adapter);
    }

    @NonNull
    @Override
    public FindViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_find_item_carousel_viewpager, parent, false);
        return new FindViewPagerViewHolder(view) ;
    }

    public void setBanners(ArrayList<FindBannerBean> banners) {
        // Null is ignored, so the previous list and the row count it gives stay in place.
        if (banners == null) {
            return;
        }
        this.banners = banners;
    }
}

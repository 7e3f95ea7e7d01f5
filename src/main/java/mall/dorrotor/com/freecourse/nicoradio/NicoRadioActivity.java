/*
 * Routed activity listing radio audio in two tabs, newest and hottest, each a
 * NicoRadioListFragment that reports back through FragmentListener. When a fragment's list loads,
 * the response is kept in courseResponse and its subscription flag, title and subtitle go into the
 * app bar. onShareClick needs that stored response and does nothing until a list has loaded; it
 * loads the cover as a bitmap, then opens a share dialog whose callback logs a share event. Scroll
 * offsets from the fragments toggle the audio player, and tab clicks and page views are tracked.
 */
package mall.dorrotor.com.freecourse.nicoradio;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.widget.share.ShareDialog;

import app.config.ApiUrls;
import app.exposure2.Tracker;
import share.ShareContent;
import media.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.freecourse.base.BaseFreeCourseActivityV2;
import mall.dorrotor.com.freecourse.base.widget.FreeCourseAppBarV2;
import mall.dorrotor.com.freecourse.nicoradio.fragment.NicoRadioListFragment;

@Route(path = "/content/nicoradio")
public class NicoRadioActivity extends BaseFreeCourseActivityV2 implements NicoRadioListFragment.FragmentListener {
    public ChildcareNodeListResponse courseResponse;

    @Override
    public void initView() {
        super.initView();

        // Titles and fragments are matched by index, so both lists must stay in the same order.
        List<String> titles = new ArrayList<>();
        titles.add("最新音频");
        titles.add("往期最热");
        List<BaseFragment> fragments = new ArrayList<>();
        // The first flag picks the newest list (true) or the hottest (false); the second flag is
        // false for both tabs.
        NicoRadioListFragment fragmentNewest = NicoRadioListFragment.newInstance(true, false);
        fragmentNewest.setOnFragmentListener(this);
        fragments.add(fragmentNewest);
        NicoRadioListFragment fragmentHottest = NicoRadioListFragment.newInstance(false, false);
        fragmentHottest.setOnFragmentListener(this);
        fragments.add(fragmentHottest);
        tabContentView.updateTabs(getSupportFragmentManager(), titles, fragments);
        tabContentView.setOnTabClickListener((position, title) ->
                trackElementClick(position, title));
    }

    @Override
    public String getPageName() {
        return "小鹿电台列表";
    }

    @Override
    public String getFreeCourseId() {
        return "mom_radio_station";
    }

    @Override
    public String getPageTitle() {
        return "小鹿电台";
    }

    @Override
    public int getPageType() {
        return 4;
    }

    private void trackElementClick(int position, String title) {
        // The click event is built from the tapped tab's title plus this page's name and title.
        Tracker.CommonTracker.trackElementClickBuilder(
                new CommonAppElementClickBean.Builder()
                        .elementName(title)
                        .pageName(getPageName())
                        .pageTitle(getPageTitle()));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is logged once per onCreate, after super.onCreate returns.
        Tracker.CommonTracker.trackPageView(getPageTitle(), getPageName());
    }

    @Override
    public void onScrollOffset(int offset) {
        // A zero offset leaves the player as it is; a negative offset shows it and a positive one
        // hides it, e.g. -12 shows and 30 hides.
        if (offset == 0) {
            return;
        }
        boolean isShow = false;
        if (offset < 0) {
            isShow = true;
        }
        setAudioPlayerVisible(isShow);
    }

    @Override
    public void onListLoaded(ChildcareNodeListResponse data) {
        // If appBar is null the data is not stored either, so sharing stays disabled.
        if (data == null || appBar == null)
            return;
        this.courseResponse = data;
        appBar.setSubscribe(data.isSubscribe());
        // An empty title or subtitle leaves the app bar's current text unchanged.
        if (!TextUtils.isEmpty(data.getCourseTitle())) {
            appBar.setTitle(data.getCourseTitle());
        }
        if (!TextUtils.isEmpty(data.getCourseSubTitle())) {
            appBar.setSubtitle(data.getCourseSubTitle());
        }
    }

    @Override
    public void onShareClick() {
        if(courseResponse == null)
            return;
        // Fixed fallback texts are used when the response has no title or subtitle.
        String title = TextUtils.isEmpty(courseResponse.getCourseTitle())?"小鹿电台" : courseResponse.getCourseTitle();
        String subTitle = TextUtils.isEmpty(courseResponse.getCourseSubTitle())?"妈妈的自我提升时刻" : courseResponse.getCourseSubTitle();
        String targetUrl = ApiUrls.momRadioListUrl();
        // The dialog opens once the cover has loaded as a 150x150 bitmap, or without a bitmap if
        // the image fails to load.
        ImageLoader.withActivity(this)
                .asBitmap()
                .load(courseResponse.getCourseFrontCover())
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showShareDialog(title, subTitle, targetUrl, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        showShareDialog(title, subTitle, targetUrl, null);
                    }

                    // No view holds the bitmap here, so there is nothing to clear.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public final void showShareDialog(String title, String subTitle, String url, Bitmap bitmap) {
        // The channel code comes from the URL and is passed to ShareContent as its third argument.
        String channelCode = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(url);
        new ShareDialog.Builder(this)
                .withItemNames("wxSession", "wxTimeline", "copyLink")
                .withContent(new ShareContent(title, subTitle, channelCode,bitmap, false))
                .withCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String method, String url) {
                        // courseResponse is checked again because this callback runs after the
                        // user has picked a target; the course id is turned into text by
                        // concatenation.
                        if (courseResponse != null) {
                            Tracker.shareCommodityTracker.trackShareCommodityJson(
                                    new CommonShareBean.Builder()
                                            .businessLine("免费知识")
                                            .lessonTitle(courseResponse.getCourseTitle())
                                            .lessonId(courseResponse.getCourseId() + "")
                                            .columnName("小鹿电台")
                                            .shareMethod(method)
                                            .position("小鹿电台列表页")
                                            .shareUrl(url)
                                            .build());
                        }
                    }
                }).build()
                .show();
    }
}

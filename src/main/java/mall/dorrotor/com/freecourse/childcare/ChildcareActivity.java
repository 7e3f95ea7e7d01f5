/*
 * Hosts the childcare list screen as two ChildcareFragment tabs, the latest list and the hot list,
 * and acts as their OnFragmentListener. Each fragment reports its loaded response and scroll
 * deltas back here. The activity keeps the last reported response, shows its subscribe flag, title
 * and subtitle in the app bar, and toggles the audio player on scroll. Sharing reads that stored
 * response, loads its cover as a 150 x 150 bitmap, then opens a ShareDialog that records a share
 * event for each share made.
 */
package mall.dorrotor.com.freecourse.childcare;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ApiUrls;
import app.exposure2.Tracker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.widget.share.ShareDialog;

import share.ShareContent;

import media.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.freecourse.base.BaseFreeCourseActivityV2;
import mall.dorrotor.com.freecourse.base.widget.FreeCourseAppBarV2;
import mall.dorrotor.com.freecourse.childcare.fragment.ChildcareFragment;

@Route(path = "/content/childcare")
public class ChildcareActivity extends BaseFreeCourseActivityV2 implements ChildcareFragment.OnFragmentListener {

    /**
     * Set only by onNodeListLoaded, and only when the response is non-null and appBar exists. Both
     * tabs report into it, so it holds whichever list arrived last. onShareClick does nothing
     * while it is null.
     */
    public ChildcareNodeListResponse childcareResponse;

    /**
     * Static entry point that lets the anonymous Glide target reach showShareDialog on the
     * activity.
     */
    public static void doShare(ChildcareActivity activity, String title, String content, String shareUrl, Bitmap bitmap) {
        activity.showShareDialog(title, content, shareUrl, bitmap);
    }

    public static ChildcareNodeListResponse getChildcareResponse(ChildcareActivity activity) {
        return activity.childcareResponse;
    }

    /**
     * The signature must fit setOnTabClickListener, so it takes pos, but only the tab name, page
     * name and page title are passed to the tracker.
     */
    private void trackTabClick(int pos, String name) {
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                .elementName(name)
                .pageName(getPageName()).pageTitle(getPageTitle()));
    }

    public final void showShareDialog(String title, String content, String url, Bitmap bitmap) {
        // The URL actually shared is whatever getChannelCodeFromUrl returns for the given link,
        // not the link itself.
        url = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(url);
        ShareDialog.Builder builder = new ShareDialog.Builder(this)
                .withItemNames("wxSession", "wxTimeline", "copyLink");

        ShareContent shareContent = new ShareContent(title, content, url, bitmap, false);
        builder.setShareContent(shareContent).setShareCallback(new ShareDialog.DefaultShareCallback() {
            @Override
            public void onShare(String methodName, String shareUrl) {
                // The response is read again when the share happens, so the tracked title and id
                // are those stored at that moment. No share event is recorded while it is null.
                if (getChildcareResponse(ChildcareActivity.this) != null) {
                    Tracker.CourseTracker.trackShareRecord(new CommonShareBean.Builder()
                            .lessonTitle(getChildcareResponse(ChildcareActivity.this).getCourseTitle())
                            .lessonId(getChildcareResponse(ChildcareActivity.this).getCourseId() + "")
                            .columnName("育儿小知识")
                            .shareMethod(methodName)
                            .position("育儿小知识列表页")
                            .shareUrl(shareUrl)
                            .build());
                }
            }
        });
        builder.build().show();
    }


    @Override
    public void onShareClick() {
        if (childcareResponse == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing title or subtitle falls back to
        // the fixed default text.
        String title = TextUtils.isEmpty(childcareResponse.getCourseTitle()) ? "《育儿小知识》"
                : childcareResponse.getCourseTitle();

        String subtitle = TextUtils.isEmpty(childcareResponse.getCourseSubTitle()) ?
                "每日小知识,让宝宝快乐成长" : childcareResponse.getCourseSubTitle();

        // The shared link is the fixed list URL from ApiUrls, whichever tab or cover is involved.
        String link = ApiUrls.childCareKnowledgeListUrl();

        // The dialog opens from onResourceReady, after the cover is decoded to a 150 x 150
        // bitmap, or without a bitmap from onLoadFailed.
        ImageLoader.with(this)
                .asBitmap()
                .load(childcareResponse.getCourseFrontCover())
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        doShare(ChildcareActivity.this, title, subtitle, link, resource);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        doShare(ChildcareActivity.this, title, subtitle, link, null);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

    }


    @Override
    public void initView() {
        super.initView();
        // Tabs and fragments are paired by index: tab 0 is the latest list (hotSort false) and tab
        // 1 is the hot list (hotSort true).
        List<String> tabs = new ArrayList<>();
        tabs.add("最新知识");
        tabs.add("往期最火");
        List<BaseFragment> fragments = new ArrayList<>();
        ChildcareFragment fragmentNew = ChildcareFragment.newInstance(false);
        // Each fragment needs this listener before its view is created, because its first page
        // load reports back through it.
        fragmentNew.setOnFragmentListener(this);
        fragments.add(fragmentNew);

        ChildcareFragment fragmentHot = ChildcareFragment.newInstance(true);
        fragmentHot.setOnFragmentListener(this);
        fragments.add(fragmentHot);

        tabContentView.updateTabs(getSupportFragmentManager(), tabs, fragments);
        tabContentView.setOnTabClickListener(this::trackTabClick);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page view is recorded on each onCreate, so it is recorded again when the activity is
        // recreated.
        Tracker.CommonTracker.trackPageView(getPageTitle(), getPageName());
    }

    @Override
    public String getPageName() {
        return "育儿知识列表";
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public String getFreeCourseId() {
        return "childcare";
    }

    @Override
    public String getPageTitle() {
        return "育儿小知识";
    }

    @Override
    public void onScrollChanged(int dy) {
        // A zero delta leaves the player as it is. A negative delta, such as -12 when scrolling
        // back up, shows the player. A positive delta hides it.
        if (dy == 0) {
            return;
        }
        setAudioPlayerVisible(dy < 0);
    }

    @Override
    public void onNodeListLoaded(ChildcareNodeListResponse response) {
        // If appBar is still null, the response is dropped and not stored, so sharing stays
        // disabled until a later load succeeds.
        if (response == null || this.appBar == null) {
            return;
        }
        childcareResponse = response;
        // The subscribe flag is always applied. Title and subtitle are replaced only when
        // non-empty, so blank values keep the current text.
        this.appBar.setSubscribe(response.isSubscribe());
        if (!TextUtils.isEmpty(response.getCourseTitle())) {
            this.appBar.setTitle(response.getCourseTitle());
        }
        if (!TextUtils.isEmpty(response.getCourseSubTitle())) {
            this.appBar.setSubtitle(response.getCourseSubTitle());
        }
    }
}

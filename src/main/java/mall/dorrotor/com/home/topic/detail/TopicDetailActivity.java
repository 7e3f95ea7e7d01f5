/*
 * Shows one topic's detail screen: a collapsing header with image, name, introduction and
 * participant count above two tabbed post lists. ARouter injection supplies topicId before the
 * presenter and both list fragments are built, and then loadTopic is requested.
 * TopicDetailPresenter reports results back through the show* and set* view methods. The share
 * button asks the presenter to share, which leads to setShareInfo. The post button and
 * onRefreshComplete both go through the guest check, then the privacy dialog, then the presenter's
 * checkAndOpenTopic. The app bar offset drives how the title bar blends between its transparent
 * and opaque looks.
 */
package mall.dorrotor.com.home.topic.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.base.BaseConstraintActivity;
import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.tracker.bean.topic.ShareTopic;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.ExpandableTextView;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import share.ShareContent;

import app.topicdetail.TopicDetailPresenter;
import app.topicdetail.TopicDetailRepository;
import app.topicdetail.TopicDetailView;

import app.post.PostListBaseView;

import app.guest.GuestNavigator;

import app.exposure2.Tracker;

import java.util.ArrayList;

import mall.dorrotor.com.home.topic.detail.posts.TopicPostsFragment;

import media.glide.ImageLoader;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ui.indicator.OnTabClickListener;
import ui.indicator.ScaleNavigatorAdapter;

@Route(path = "/home/topic/detail", extras = 3)
public class TopicDetailActivity extends BaseConstraintActivity implements TopicDetailView,
        OnTabClickListener, AppBarLayout.OnOffsetChangedListener, View.OnClickListener, PostListBaseView {

    /**
     * Filled by injectParams from the intent. It keeps its default of 0 when no extra is given,
     * and showTopicCourse treats 0 as "no topic".
     */
    @Autowired
    public long topicId;

    public CoordinatorLayout coordinatorLayout;

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;

    public LinearLayout titleBar;
    public TextView titleText;
    public ImageView backButton;
    public ImageView shareButton;

    public ImageView topicImage;
    public TextView nameText;
    public TextView hotCountText;
    public ExpandableTextView introText;

    /**
     * Last header state applied by onOffsetChanged. It starts null, so the first offset event
     * always applies its state's icons.
     */
    public CollapsingToolbarLayoutState collapseState;

    public AppBarLayout appBar;
    public LinearLayout editPostLayout;

    /**
     * Created in initPagerAndIndicator. Any call that uses it before onCreate reaches that step
     * would hit null.
     */
    public TopicDetailPresenter presenter;

    /**
     * Static accessor used from the anonymous share callback, which null-checks its result before
     * reading the topic detail.
     */
    public static TopicDetailPresenter getPresenter(TopicDetailActivity activity) {
        return activity.presenter;
    }

    @Override
    public View getStatusView() {
        return coordinatorLayout;
    }

    @Override
    public Runnable getRetryAction() {
        // Re-issues the same loadTopic request for the status view's retry.
        return this::loadData;
    }

    private void loadData() {
        presenter.loadTopic(topicId);
    }

    @Override
    public void setShareInfo(String url, String title, String description, Bitmap bitmap) {
        new ShareDialog.Builder(this)
                .withItemNames("wxSession", "wxTimeline")
                .withContent(new ShareContent(title, description, url, bitmap, false))
                .withCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String name, String url) {
                        // Builds the share-tracking event from the chosen channel name and URL,
                        // with a fixed position label.
                        ShareTopic.Builder builder = new ShareTopic.Builder()
                                .share_method(name)
                                .share_url(url)
                                .position("话题详情页");
                        // The topic name is added only when both the presenter and its loaded
                        // detail exist. A share made before the topic has loaded is still tracked,
                        // just without the name.
                        if (getPresenter(TopicDetailActivity.this) != null && getPresenter(TopicDetailActivity.this).getTopicDetail() != null) {
                            builder.topic_name(getPresenter(TopicDetailActivity.this).getTopicDetail().getTopicName());
                        }
                        Tracker.TopicTracker.trackShareTopic(builder.build());
                    }
                })
                .build()
                .show();
    }

    public final void requestImageStoragePermission() {
        // Shows the privacy notice for the given key if needed. It passes saveImage and
        // showStoragePermissionTip as the two outcomes, so saveImage only runs through this
        // dialog.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage", this::saveImage, TopicDetailActivity::showStoragePermissionTip);
    }

    private void saveImage() {
        presenter.checkAndOpenTopic();
    }

    public static void showStoragePermissionTip() {
        ToastUtils2.showDefaultToast("需要打开存储权限，请到系统设置打开后再试~");
    }

    @Override
    public void showIntroduction(String intro) {
        introText.setText(TextViewUtils.nullToEmpty(intro));
    }

    @Override
    public void showParticipateNum(Long hotNum) {
        // hotNum is unboxed for this comparison, so it must not be null. Zero gets a fixed
        // message, and other counts go through the ten-thousand compact formatter.
        if (hotNum == 0) {
            hotCountText.setText("没有人参与讨论");
        } else {
            hotCountText.setText(String.format("%s人参与讨论", NumberFormatUtils.formatTenThousandCompact(hotNum)));
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.longOffsetY);
    }

    @Override
    public void showTopicName(String name) {
        nameText.setText(TextViewUtils.nullToEmpty(name));
    }

    public ImageView getTopicImageView() {
        return topicImage;
    }

    @Override
    public void showImage(String url) {
        // Skips the image load once the activity is destroyed, since a late presenter callback
        // could otherwise load into a dead view.
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this).load(url).into(getTopicImageView());
        }
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {
        // Shows the post-entry layout only while the presenter reports more data, and removes it
        // from layout otherwise.
        editPostLayout.setVisibility(hasMoreData ? View.VISIBLE : View.GONE);
    }

    public final void closeActivity() {
        finish();
    }

    /**
     * Needs setContentView to have run first, or every lookup returns null.
     */
    public void initView() {
        viewPager = findViewById(R.id.viewPager);
        magicIndicator = findViewById(R.id.indicator);
        appBar = findViewById(R.id.app_bar);

        introText = findViewById(R.id.tv_topic_intro);
        hotCountText = findViewById(R.id.tv_topic_hot);
        nameText = findViewById(R.id.tv_topic_name);
        topicImage = findViewById(R.id.iv_topic_image);
        titleBar = findViewById(R.id.ll_titleBar);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        titleText = findViewById(R.id.tv_topic_title);
        backButton = findViewById(R.id.iv_titleBar_back);
        shareButton = findViewById(R.id.iv_titleBar_share);
        editPostLayout = findViewById(R.id.ll_edit_post);
    }

    public void initListener() {
        appBar.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editPostLayout.setOnClickListener(this);
    }

    /**
     * The order matters. The layout must exist before initView finds views, and views must exist
     * before listeners attach. injectParams must set topicId before initPagerAndIndicator passes
     * it to the fragments. The presenter made there must exist before fetchTopicData calls it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.home_activity_topic_detail);
        injectParams();

        initView();
        initListener();
        initPagerAndIndicator();

        fetchTopicData();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatches by view id. An id matching none of the three branches does nothing except the
        // click tracking below.
        int id = view.getId();
        if (id == R.id.iv_titleBar_back) {
            closeActivity();
        } else if (id == R.id.iv_titleBar_share) {
            share();
        } else if (id == R.id.ll_edit_post) {
            checkStoragePermission();
        }
        // Tracking runs after the action for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void share() {
        presenter.shareTopic();
    }

    @Override
    public void onRefreshComplete() {
        // A finished refresh restarts the same permission flow as tapping the post button.
        checkStoragePermission();
    }

    public final void checkStoragePermission() {
        // The guest navigator decides whether to proceed. When it does, it calls
        // requestImageStoragePermission, which begins the privacy-dialog step.
        GuestNavigator.INSTANCE.route(
                3,
                this::requestImageStoragePermission,
                true, null);
    }

    public void initPagerAndIndicator() {
        // Sets up the status view before anything else, so a loading or error state can use it
        // when the first request runs.
        initStatusView();

        presenter = new TopicDetailPresenter(this, new TopicDetailRepository());

        ArrayList<Fragment> fragments = new ArrayList<>();

        // The type-2 fragment is added first, so it pairs with the first title and the type-1
        // fragment with the second. Both titles and fragments must stay in the same order and
        // count.
        TopicPostsFragment topicPostsHot = TopicPostsFragment.newInstance(topicId, 2);
        // Each fragment reports back to this activity as its PostListBaseView, which is how
        // onRefreshComplete is reached.
        topicPostsHot.setCallback(this);
        TopicPostsFragment topicPostsAll = TopicPostsFragment.newInstance(topicId, 1);
        topicPostsAll.setCallback(this);

        fragments.add(topicPostsHot);
        fragments.add(topicPostsAll);

        TopicPagerAdapter adapter = new TopicPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        ScaleNavigatorAdapter navigatorAdapter = new ScaleNavigatorAdapter(this, titles);
        // Tab taps go to onTitleClick, which moves the pager.
        navigatorAdapter.setItemClickListener(this::onTitleClick);
        commonNavigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);

        LinearLayout indicatorTitleContainer = commonNavigator.getTitleContainer();
        indicatorTitleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent. Overriding its intrinsic width makes
        // the middle divider act as a 65dp gap between the tab titles.
        indicatorTitleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPxWithContext(TopicDetailActivity.this, 65);
            }
        });

        // Keeps the indicator's selection and scroll in step with pager swipes. Tab clicks reach
        // the pager separately through onTitleClick.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        introText.reset();
    }

    @Override
    public void onTitleClick(int index) {
        // Scrolls smoothly to the page. The index comes from the tab list, so it matches a
        // fragment position.
        viewPager.setCurrentItem(index, true);
    }

    public void fetchTopicData() {
        presenter.loadTopic(topicId);
    }

    public void injectParams() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded, and an offset whose magnitude reaches the total
        // scroll range means fully collapsed. Each end state rewrites the bar and icons only on
        // the transition, guarded by collapseState.
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                titleText.setVisibility(View.INVISIBLE);
                backButton.setBackground(ContextCompat.getDrawable(this, R.drawable.base_back_white));
                shareButton.setBackground(ContextCompat.getDrawable(this, R.drawable.home_topic_white_share));
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                titleText.setVisibility(View.VISIBLE);
                backButton.setBackgroundResource(R.drawable.base_back_black);
                shareButton.setBackgroundResource(R.drawable.base_black_share);
            }
        } else {
            // In between, the bar fades in over the second half of the scroll. For example, with a
            // range of 400 and an offset of -300: 300 > 200, so halfRange is 200 and alpha = (300
            // - 200) / 200 * 255 = 127.5, truncated to 127. An offset of -200 is not past half, so
            // the title is hidden.
            if (Math.abs(verticalOffset) > ((float) appBarLayout.getTotalScrollRange() / 2)) {
                double halfRange = appBarLayout.getTotalScrollRange() / 2.0;

                int alpha = (int) ((Math.abs(verticalOffset) - halfRange) / halfRange * 255);
                int color = Color.argb(alpha, 255, 255, 255);
                titleBar.setBackgroundColor(color);

                int textColor = Color.argb(alpha, 0, 0, 0);
                titleText.setTextColor(textColor);
                titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.INVISIBLE);
            }

            // White icons are restored once on entering the middle band, for example when
            // scrolling back from collapsed.
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                backButton.setBackgroundResource(R.drawable.base_back_white);
                shareButton.setBackgroundResource(R.drawable.home_topic_white_share);
            }
        }
    }

    @Override
    public void showTopicCourse(PostTopicItem postTopicItem, PostRelatedCurseBean curse) {

        // Starts a post draft that opens picture selection.
        ArrayList<PostTopicItem> topicList = new ArrayList<>();
        topicList.add(postTopicItem);

        PostReleaseParams.Builder builder = new PostReleaseParams.Builder()
                .popSelectPicture(true)
                .bizType(1);

        // With a real topic, the draft is pre-tagged with the topic and the related course, and
        // the content is pre-filled as " #" + name + " ". A topic named "Baking" gives " #Baking
        // ". With topicId 0, the draft is posted untagged.
        if (topicId != 0){
            builder.topicList(topicList)
                    .postContent(" #" + postTopicItem.getTopicName() + " ")
                    .postRelatedCurseBean(curse);
        }

        builder.build().post();
    }

    /**
     * Serves the fixed fragment list in order. It holds the caller's list rather than a copy.
     */
    public static class TopicPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<Fragment> fragments;

        public TopicPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
            super(fm);
            this.fragments = fragmentArrayList;
        }

        @Override
        public int getCount() {
            // The page count comes from CollectionUtils.sizeOf rather than fragments.size().
            return CollectionUtils.sizeOf(fragments);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The position must lie within the list, or ArrayList.get throws
            // IndexOutOfBoundsException.
            return this.fragments.get(position);
        }
    }
}

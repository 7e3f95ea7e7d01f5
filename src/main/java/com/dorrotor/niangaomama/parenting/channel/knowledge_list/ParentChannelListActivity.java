/*
 * Shows an encyclopedia category as a tab strip over a ViewPager of per-subcategory list
 * fragments, with close, share and a floating audio player. onCreate injects the intent fields,
 * binds views, creates the presenter and requests the category list. The presenter calls back into
 * showCategoryList, which shows the error page for a null or empty result. Otherwise it builds tab
 * titles and fragments from the same list, links the indicator to the pager, and opens the tab
 * whose id matches secondCategoryIndex. The audio player is shown only while AudioPlayerClient
 * reports looping; this is checked on resume and on EventBus audio events.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryListRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.niangaomama.parenting.channel.knowledge_list.fragment.ParentChannelListItemFragment;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;
import share.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/parenting/channel/list")
public class ParentChannelListActivity extends BaseStatusActivity implements ParentChannelListView {
    /**
     * 百科 ID
     */
    @Autowired
    public long categoryId;

    /**
     * 2级分类 ID
     */

    @Autowired
    public int secondCategoryIndex;
    public MagicIndicator indicator;
    public ImageView indicatorShadow;
    public ViewPager viewPager;
    public TextView titleView;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Created in initPresenter before the first loadCategoryList; the retry action goes through it
     * too.
     */
    public ParentChannelListPresenter presenter;

    /**
     * Kept only so onDestroy can drop the reference.
     */
    public ImmersionBar immersionBar32;

    public AudioListPlayerView audioPlayerView;

    /**
     * Decoded on the first share and reused by later shares.
     */
    public Bitmap shareIcon = null;

    /**
     * Jumps to the tab without smooth scrolling, then tracks a click using the tab title as both
     * name and title. An out-of-range position or a tracking failure is logged instead of thrown.
     */
    private void selectCategoryTab(List<String> titles, int position) {
        viewPager.setCurrentItem(position, false);

        try {
            String categoryName = titles.get(position);
            //百科知识列表页_切换tab
            Tracker.PageTracker.trackElementClickWithTitle(categoryName, categoryName, "百科知识列表页");
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public View getStatusView() {
        return coordinatorLayout;
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying from the error page repeats the request with the same categoryId.
        return () -> loadCategoryList();
    }

    @Override
    public int getStatusLoadingLayoutId() {
        return R.layout.base_multi_page_title_style1_empty;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.base_multi_page_title_style1_error;
    }


    /**
     * The result comes back asynchronously through showCategoryList, or through the presenter's
     * failure handling.
     */
    public final void loadCategoryList() {
        presenter.loadCategoryList(categoryId);
    }

    /**
     * Builds the tab strip; tapping title i selects page i. With fewer than 4 titles, adjust mode
     * stretches the tabs to fill the width and the edge shadow is hidden. With 4 or more, the tabs
     * scroll and the shadow shows. For example, 3 names give a hidden shadow and adjust mode on.
     */
    public final void initTabs(List<String> names) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        ParentChannelTabAdapter adapter = new ParentChannelTabAdapter(this.getContext2(), names);
        adapter.setItemClickListener(position -> selectCategoryTab(names, position));
        commonNavigator.setAdapter(adapter);

        if(names.size() < 4) {
            indicatorShadow.setVisibility(View.GONE);
            commonNavigator.setAdjustMode(true);
        } else {
            indicatorShadow.setVisibility(View.VISIBLE);
            commonNavigator.setAdjustMode(false);
        }

        indicator.setNavigator(commonNavigator);
        // Read after setNavigator, since the navigator builds its title container when it is
        // attached.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers go only between titles, and their width is 0 dp converted to pixels, so no gap
        // is added.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPxWithContext(getContext2(), 0);
            }
        });
    }

    // 隐藏音频播放器
    private void hideAudioPlayer() {
        // Called from the player's own hide request; it only sets GONE, and a later visibility
        // refresh can show the player again.
        if(audioPlayerView != null) {
            audioPlayerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCategoryList(CategoryListRes categoryListBean) {
        // A null response and an empty category list both end at the error page.
        if (null == categoryListBean) {
            showNetError();
            return;
        }
        List<CategoryListRes.CategoryListItem> tabs = categoryListBean.getCategoryList();
        if (CollectionUtils.isCollectionEmpty(tabs)) {
            showNetError();
            return;
        }
        showContent();

        // Stays 0, the first tab, when no item id equals secondCategoryIndex; if several match,
        // the last one wins. For example, ids [11, 12, 13] with secondCategoryIndex 12 give index
        // 1.
        int defaultSecondCategoryTabIndex = 0;
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            CategoryListRes.CategoryListItem tabItem = tabs.get(i);
            if (tabItem.getId() == secondCategoryIndex) {
                defaultSecondCategoryTabIndex = i;
            }
            tabNames.add(tabItem.getName());
        }

        // Tabs and fragments come from the same list in the same order, so tab i and page i
        // describe the same category.
        initTabs(tabNames);

        initFragments(tabs);

        // Binding happens after the pager has its adapter and before the initial selection, so the
        // indicator follows swipes and also marks the chosen tab.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setCurrentItem(defaultSecondCategoryTabIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The same category name is used as the screen title and as the tracked page-view title.
        titleView.setText(TextViewUtils.nullToEmpty(categoryListBean.getName()));

        Tracker.PageTracker.trackPageViewByTitle(TextViewUtils.nullToEmpty(categoryListBean.getName()), "百科知识列表页");

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parenting_activity_parent_channel_list);

        // Injection fills categoryId and secondCategoryIndex from the intent, and must come before
        // loadCategoryList at the end of this method.
        ARouter.getInstance().inject(this);
        // Subscribes onAudioStatusChanged to audio events; onDestroy undoes this.
        EventBusHelper.registerIfAbsent(this);

        immersionBar32 = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor("#FFFFFF")
                .navigationBarEnable(false);

        immersionBar32.init();

        RelativeLayout shareContainer = findViewById(R.id.share_container);
        ImageView closeIv = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.vp_parent_channel_list);
        indicator = findViewById(R.id.indicator_parent_channel_list);
        coordinatorLayout = findViewById(R.id.coordinator_content_root);
        indicatorShadow = findViewById(R.id.iv_indicator_shadow);
        audioPlayerView = findViewById(R.id.view_audio_player_parent_channel_detail);
        audioPlayerView.setOnAudioListPlayerListener(new AudioListPlayerContract.AudioListPlayerListener() {
            @Override
            public void hideAudioPlayer() {
                ParentChannelListActivity.this.hideAudioPlayer();
            }
        });


        createStatusController(false);

        findViewById(R.id.iv_back_base_multi_pager_error).setOnClickListener(view -> onBackErrorClick(view));
        findViewById(R.id.iv_back_base_multi_pager_empty).setOnClickListener(view -> onBackEmptyClick(view));

        closeIv.setOnClickListener(view -> onCloseClick(view));
        shareContainer.setVisibility(View.VISIBLE);
        shareContainer.setOnClickListener(view -> onShareClick(view));

        // The presenter must exist before loadCategoryList uses it.
        initPresenter();
        loadCategoryList();
    }

    /**
     * The three back and close handlers finish the screen first and report the click after.
     */
    @SensorsDataInstrumented
    private void onBackErrorClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackEmptyClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShareClick(View view) {
        share();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void initPresenter() {
        presenter = new ParentChannelListPresenter(this);
    }

    /**
     * Creates one fragment per category in list order and installs a new pager adapter on each
     * call.
     */
    public final void initFragments(List<CategoryListRes.CategoryListItem> categories) {
        ParentChannelListAdapter adapter = new ParentChannelListAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            ParentChannelListItemFragment fragment = ParentChannelListItemFragment.newInstance(categories.get(i));
            fragments.add(fragment);
        }
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the player on every return to the screen, since playback may have started or
        // stopped meanwhile.
        refreshAudioPlayerVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerIfAbsent in onCreate, so events stop arriving after destruction.
        EventBusHelper.unregisterIfPresent(this);
        immersionBar32 = null;
    }

    /**
     * Builds the share link from the base URL path, with categoryId as a path segment and
     * secondCategoryIndex as the level3Id query. For example, categoryId 5 and secondCategoryIndex
     * 12 give base + "parentingChannel/baike/subpage/5?level3Id=12". The title is whatever the
     * title view shows at that moment.
     */
    public final void share() {
        if(shareIcon == null) {
            shareIcon =  BitmapFactory.decodeResource(getResources(), R.drawable.base_share_to_wx_icon);
        }

        final String shareLink = Uri.parse(ApiUrls.baseUrl() + "parentingChannel/baike/subpage")
                .buildUpon()
                .appendPath(String.valueOf(categoryId))
                .appendQueryParameter("level3Id", String.valueOf(secondCategoryIndex))
                .build()
                .toString();

        final String title = titleView.getText().toString();

        //百科分享渠道linkID
        String linkID = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(shareLink);

        new ShareDialog.Builder(this)
                .withItemNames("wxSession", "wxTimeline", "copyLink")
                .withContent(new ShareContent(title, "来【育儿百科】，还有更多养娃必备知识哦~", linkID, shareIcon, false))
                .withCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String shareMethod, String shareUrl) {
                        // After the default handling, each share is tracked with its method and
                        // URL, the page title as column name, and this page as position.
                        super.onShare(shareMethod, shareUrl);
                        Tracker.ShareCommodityTracker.trackShareCommodityJson(new CommonShareCommodityBean.Builder()
                                .shareUrl(shareUrl)
                                .shareMethod(shareMethod)
                                .businessLine("")
                                .columnName(TextViewUtils.nullToEmpty(title))
                                .position("百科知识列表页")
                                .build());
                    }
                })
                .build()
                .show();
    }

    /**
     * Delivered on the main thread, so the view calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent audioChangeEvent) {
        AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();
        NLog.d("当前音频列表状态: " + audioChangeEvent.getAction());
        // Action 1 refreshes the player view from the player before the visibility check. Action
        // 14 only rechecks visibility. Any other action returns without changes.
        switch (audioChangeEvent.getAction()) {
            case 1:
                AudioListPlayerView audioListPlayerView = audioPlayerView;
                if(audioListPlayerView != null) {
                    audioListPlayerView.refreshFromPlayer();
                }
                break;
            case 14:
                break;
            default:
                return;
        }
        refreshAudioPlayerVisibility();
    }

    // 刷新页面音频播放器UI的可见性
    public final void refreshAudioPlayerVisibility() {
        // The player is visible only while isLooping is true, and hidden in every other case.
        if (!AudioPlayerClient.getInstance().isLooping()) {
            NLog.d("没有音频在后台播放");
            if(audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
        } else {
            if(audioPlayerView != null) {
                audioPlayerView.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Hosts a two-tab page, with an encyclopedia index at position 0 and a food home page at position
 * 1, in a ViewPager driven by a MagicIndicator tab strip. It also slides a floating audio list
 * player in and out. The player is hidden when nothing is playing in the background, or while the
 * visible child page reports an open ad popup through visibilityMap. EventBus callbacks feed this:
 * audio change events re-check player visibility, and a sticky anchor event switches to tab 1. If
 * the view is not built yet, that switch is queued in pendingTasks and run at the end of
 * onActivityCreated. onCreate registers the subscriptions and onDestroy unregisters them and drops
 * the held references.
 */
package com.ralvavan.fushi.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.ralvavan.fushi.home.baike.BaiKeIndexFragment;
import com.ralvavan.fushi.home.food.FuShiHomeFragment;
import com.ralvavan.niangaomama.R;

import app.trace.PageTracker;
import app.eventbus.EventBusHelper;
import app.ui.callback.FinishCallback;
import analytics.SensorsTracker;
import audio.player.AudioPlayerClient;
import anchor.AnchorEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import ui.indicator.SearchNavigatorAdapter;

@Route(path = "/fushi/channel/index")
public class FuShiAndBaiKeHomeFragment extends BaseFragment implements FinishCallback {
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public ParentChannelIndexAdapter adapter;
    public ImmersionBar immersionBar;
    public AudioListPlayerView audioPlayerView;
    /**
     * Both fields come from the same audioPlayerView.animate() call, which returns the view's own
     * animator, so cancelling either one stops whichever slide is currently running.
     */
    public ViewPropertyAnimator hideAnimator;
    public ViewPropertyAnimator showAnimator;

    /**
     * 延迟执行的任务队列
     */
    public Queue<Runnable> pendingTasks = new LinkedList<>();
    /**
     * One shared instance is the only runnable ever offered to pendingTasks, so running it once
     * covers every queued request.
     */
    public Runnable selectFuShiTabRunnable = () ->  { selectFuShiTab(); };

    /**
     * Keyed by a child fragment's simple class name; true while that child's ad popup is showing,
     * and a missing key counts as false.
     */
    public HashMap<String, Boolean> visibilityMap = new HashMap<>();

    /**
     * List order sets the tab indices: 0 is the encyclopedia page and 1 is the food page, matching
     * the titles built in initTabIndicator.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Posted through postRunnable so the slide animation starts on a later main-loop pass.
     */
    public Runnable hidePlayerRunnable = () -> {
        hideAudioPlayerAnimated();
    };
    public Runnable showPlayerRunnable = () -> {
        showAudioPlayer();
    };
    /**
     * Each flag is true from animation start to animation end; updateAudioPlayerVisibility returns
     * early while one is set, so no second animation in the same direction is posted.
     */
    public boolean isShowing = false;
    public boolean isHiding = false;

    /**
     * Runs on the main thread. Actions 14 and 15 only re-check visibility, action 1 first
     * refreshes the player view's content, and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        AudioPlayerClient.getInstance();
        NLog.d("辅食页音频列表状态: " + event.getAction());
        switch (event.getAction()) {
            case 14:
            case 15:
                updateAudioPlayerVisibility();
                break;
            case 1:
                if (null != audioPlayerView) {
                    audioPlayerView.refreshFromPlayer();
                }
                updateAudioPlayerVisibility();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fushi_home_fragment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        magicIndicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.vp);
        // Views are only looked up here; their wiring waits for onActivityCreated, which needs the
        // host activity.
        audioPlayerView = view.findViewById(R.id.view_audio_player_parent_channel_detail);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an activity nothing below runs, leaving the pager, tab strip and player listener
        // unset.
        if (null == activity) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        updateStatusBar();
        initFragments(activity);
        initTabIndicator(activity);
        // Binding must come after both the adapter and the navigator are installed, so that page
        // swipes and tab highlights stay in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Closing from the player's own control hides it at once, without animating or resetting
        // its translation.
        audioPlayerView.setOnAudioListPlayerListener(new com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract.AudioListPlayerListener() { @Override public void onPlayerClosed() { hidePlayerView(); } });

        // 执行延迟任务
        Runnable runnable = pendingTasks.poll();
        if (null != runnable){
            runnable.run();
            pendingTasks.clear();
        }
    }

    /**
     * 隐藏音频播放器列表
     */
    private void hidePlayerView() {
        if (null != audioPlayerView) {
            audioPlayerView.setVisibility(View.GONE);
        }
    }

    /**
     * Each child reports its popup: opening only records true, while closing records false and
     * then re-checks visibility so the player can come back.
     */
    public final void initFragments(FragmentActivity activity) {
        //百科首页
        BaiKeIndexFragment baiKeFragment = (BaiKeIndexFragment) BaiKeIndexFragment.newInstance();
        baiKeFragment.setAdListener(new BaiKeIndexFragment.AdPopupListener() {
            @Override
            public void onAdAction() {
                // The key must be the simple class name, because updateAudioPlayerVisibility
                // builds its lookup key the same way from the child fragment manager's list.
                visibilityMap.put(baiKeFragment.getClass().getSimpleName(), true);
            }

            @Override
            public void onAdDismiss() {
                visibilityMap.put(baiKeFragment.getClass().getSimpleName(), false);
                updateAudioPlayerVisibility();
            }
        });/**
         * 辅食首页
         */
        FuShiHomeFragment fushiFragment = FuShiHomeFragment.newInstance();
        fushiFragment.setAdPopupListener(new FuShiHomeFragment.AdPopupListener() {
            @Override
            public void onPopupViewed() {
                visibilityMap.put(fushiFragment.getClass().getSimpleName(), true);
            }

            @Override
            public void onPopupClosed() {
                visibilityMap.put(fushiFragment.getClass().getSimpleName(), false);
                updateAudioPlayerVisibility();
            }
        });


        // Clearing first keeps a repeated call from appending duplicate pages and shifting tab
        // indices.
        fragments.clear();
        fragments.add(baiKeFragment);
        fragments.add(fushiFragment);

        adapter = new ParentChannelIndexAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackCurrentPage();
            }
        });
        // Records the page shown right after the adapter is set, before any selection change
        // reaches the listener.
        trackCurrentPage();
    }


    public final void updateAudioPlayerVisibility() {
        AudioPlayerClient audioPlayer = AudioPlayerClient.getInstance();
        AudioBean currentAudio = audioPlayer.getCurrentAudio();
        // The player is hidden outright when the client reports no looping playback, or when the
        // current audio is flagged as learn-course-module audio.
        if (!audioPlayer.isLooping() || (currentAudio != null && currentAudio.isLearnCourseModuleAudio())) {
            NLog.d("没有音频在后台播放");
            // 没有播放
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
            return;
        }
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Only a child of the two page types whose user-visible hint is true is considered,
            // which is in effect the currently selected tab.
            if (!(fragment instanceof FuShiHomeFragment || fragment instanceof BaiKeIndexFragment) || !fragment.getUserVisibleHint()) {
                // 忽略其他fragment
                continue;
            }
            // Example: food popup open (map true) and player visible posts a hide; popup closed
            // and player gone posts a show. Otherwise nothing changes.
            if (isFragmentVisibleInMap(fragment.getClass().getSimpleName())) {
                if (audioPlayerView != null && audioPlayerView.getVisibility() == View.VISIBLE) {
                    if (isHiding) {
                        return;
                    }
                    postRunnable(hidePlayerRunnable);
                }
            } else {
                if (audioPlayerView != null && audioPlayerView.getVisibility() != View.VISIBLE) {
                    if (isShowing) {
                        return;
                    }
                    postRunnable(showPlayerRunnable);
                }
            }
            // Returning after the first qualifying child keeps the fallback below from running
            // even when neither branch acted.
            return;
        }
        // Reached only when no child qualified, for example before children are added; the player
        // is shown instantly with no animation.
        if (null != audioPlayerView) {
            audioPlayerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar styling each time this fragment becomes visible again after
        // being hidden.
        if (!hidden) {
            updateStatusBar();
        }
    }

    public final void updateStatusBar () {
        // Does nothing until onActivityCreated has created immersionBar. It gives a white bar with
        // dark icons behind the placeholder status-bar view and leaves the navigation bar alone.
        if (null != immersionBar) {
            immersionBar
                    .statusBarView(R.id.view_status_bar_parent_channeL_index)
                    .statusBarColor("#FFFFFF")
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any view exists means the sticky anchor event can arrive with no view
        // yet, which is why onAnchorEvent may have to queue.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
        // Drops held runnables, animators, child fragments and popup state once the fragment is
        // gone.
        if (null != pendingTasks) {
            pendingTasks.clear();
            pendingTasks = null;
        }
        selectFuShiTabRunnable = null;
        showAnimator = null;
        hideAnimator = null;
        if (null != fragments) {
            fragments.clear();
            fragments = null;
        }
        hidePlayerRunnable = null;
        showPlayerRunnable = null;
        if (null != visibilityMap) {
            visibilityMap.clear();
            visibilityMap = null;
        }

    }

    @Subscribe(sticky = true,threadMode =  ThreadMode.MAIN)
    public void onAnchorEvent(AnchorEvent event){
        // When the view exists the tab switches now; otherwise the switch is queued for
        // onActivityCreated to run.
        if (isAdded() && null != getView()) {
            selectFuShiTabRunnable.run();
        } else {
            pendingTasks.offer(selectFuShiTabRunnable);
        }
    }

    /**
     * 选中辅食
     */
    private void selectFuShiTab() {
        // Guarded because a queued run can happen after the fragment has been detached.
        if (isAdded()) {
            setCurrentTab(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAudioPlayerVisibility();
    }

    /**
     * Out-of-range indices are ignored; with two pages, index 2 or -1 leaves the pager unchanged.
     * Nothing happens before initFragments has set the adapter.
     */
    public void setCurrentTab(int tabIndex) {
        if (null != viewPager && null != adapter) {
            int count = adapter.getCount();
            if (tabIndex >= 0 && tabIndex < count) {
                viewPager.setCurrentItem(tabIndex);
            }
        }
    }


    public void trackCurrentPage() {
        try {
            if (null == viewPager || null == adapter) {
                return;
            }
            int currentItem = viewPager.getCurrentItem();
            // Asks the pager adapter for the fragment at the current position and reports it as
            // the screen; any exception is logged instead of propagated.
            Fragment fragment = adapter.getItem(currentItem);
            SensorsTracker.getInstance().trackScreen(fragment);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onFinish() {
        trackCurrentPage();
    }

    public final void initTabIndicator(final FragmentActivity activity) {

        ArrayList<String> list = new ArrayList<>();
        list.add("百科知识");
        list.add("辅食大全");

        CommonNavigator navigator = createTabNavigator(activity, list);
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        // The divider is a default ColorDrawable that only overrides its intrinsic width to 7 dp,
        // so it works as even spacing between titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 修改分割线宽度
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPxWithContext(activity, 7);
            }
        });
    }

    @NonNull
    public final CommonNavigator createTabNavigator(FragmentActivity activity, ArrayList<String> titles) {
        CommonNavigator navigator = new CommonNavigator(activity);
        // This local adapter belongs to the tab navigator, not to the pager adapter field of the
        // same name.
        SearchNavigatorAdapter adapter = new SearchNavigatorAdapter(titles);
        adapter.setSelectedColor(R.color.fushi_index_tab_title);
        adapter.setIconRes(R.drawable.base_indicator_fushi);
        adapter.setItemClickListener(pos -> selectTab(pos));
        navigator.setAdapter(adapter);
        return navigator;
    }

    private void selectTab(int tabIndex) {
        // Smooth-scrolls; the page-change listener then records the screen, and tab 1 additionally
        // records a tab-select event named "fushihome".
        viewPager.setCurrentItem(tabIndex, true);
        if (tabIndex == 1) {
            PageTracker.INSTANCE.trackTabSelect("fushihome");
        }
    }

    /**
     * Returns the stored flag for key; an empty key, a missing map, a missing entry or a null
     * value all give false, and the scan also stops with false on meeting a null key.
     */
    public final boolean isFragmentVisibleInMap(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (visibilityMap == null) {
            return false;
        }
        for (String k : visibilityMap.keySet()) {
            if (k == null) {
                return false;
            }

            if (key.equals(k)) {
                Boolean visible = this.visibilityMap.get(k);
                if (visible == null) {
                    return false;
                }

                return visible;
            }
        }

        return false;
    }

    public final synchronized void hideAudioPlayerAnimated() {
        NLog.info("FuShiHomeFragment", "**** 隐藏动画 ***");
        // 隐藏的时候先停止显示
        if (null != showAnimator) {
            showAnimator.cancel();
        }
        hideAnimator = audioPlayerView.animate();
        // Slides down by the view's measured height over 500 ms, and sets it GONE only when the
        // slide ends.
        hideAnimator.setDuration(500).translationY(audioPlayerView.getMeasuredHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NLog.info("FuShiHomeFragment", "onAnimationEnd thread = " + Thread.currentThread().getName());
                audioPlayerView.setVisibility(View.GONE);
                isHiding = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isHiding = true;
            }
        }).start();
    }

    public final synchronized void showAudioPlayer() {
        // 显示的时候先停止隐藏
        if (null != hideAnimator) {
            // Stopping a running hide first so it cannot set the view GONE partway through the
            // show.
            hideAnimator.cancel();
        }
        showAnimator = audioPlayerView.animate();
        // Makes the view visible as the slide starts, then brings translationY back to 0 over 500
        // ms.
        showAnimator.setDuration(500).translationY(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NLog.info("FuShiHomeFragment", "onAnimationEnd thread = " + Thread.currentThread().getName());
                isShowing = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isShowing = true;
                audioPlayerView.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    public final void postRunnable(Runnable runnable) {
        View view = getView();
        // With a view the task waits for a later main-loop pass; without one it runs at once on
        // the calling thread.
        if (null != view) {
            view.post(runnable);
        } else {
            runnable.run();
        }
    }


}

package mall.dorrotor.com.home.index;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ResetNewMsgNumParams;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.MessageRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.eventbus.EventBusHelper;
import app.data.DataBundle;
import app.guest.GuestNavigator;
import app.model.CodeHolder;
import app.tab.TabNavigatorAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.home.focus.FocusFragment;
import mall.dorrotor.com.home.recommend.RecommendFragment;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.adapter.BaseFragmentPageAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import events.PostResultEvent;

/**
 * Hosts three feed pages (Focus, Recommend, Find) under a tab indicator, with a message badge,
 * search entry and post button.
 */
@Route(path = "/home/index2", extras = 3)
public class CommunityFragment extends BaseFragment implements View.OnClickListener, CommunityView {

    public ImmersionBar immersionBar;

    public MagicIndicator indicator;
    public ViewPager viewPager;
    public ImageView postButton;
    public ImageView postTip;
    public LinearLayout searchLayout;
    public TextView messageNumText;
    public RelativeLayout messageIconLayout;
    public View rootView;
    public ImageView closeButton;
    public ObjectAnimator tipAnimator;

    @Autowired
    public boolean isMainHomeChild = false;
    public TabNavigatorAdapter feedAdapter;
    public MessageRepository messageRepository;
    public CommunityPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must happen here, before onCreateView, because findViews reads isMainHomeChild
        // to choose between the close button and the message icon.
        super.onCreate(savedInstanceState);
        // The subscription runs from onCreate to onDestroy, so event handlers can fire while no
        // view exists.
        EventBusHelper.registerIfAbsent(this);
        ARouter.getInstance().inject(this);
        messageRepository = new MessageRepository();
        presenter = new CommunityPresenter(this, messageRepository);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The count starts at zero so the badge stays hidden until the first refresh answers.
        rootView = inflater.inflate(R.layout.home_fragment_community, container, false);
        findViews();
        bindClickListeners();
        resetMessageCount();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar is styled only after the view exists.
        initStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshMessageCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        updatePostTip(postTip);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide switching does not call onResume, so the status bar, tip and badge are
        // refreshed here when the fragment becomes visible.
        if (!hidden) {
            initStatusBar();
            updatePostTip(postTip);
            presenter.refreshMessageCount();
        }
    }

    public final void resetMessageCount() {
        setMessageCount(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
        immersionBar = null;
    }

    /**
     * Page order must match the tab titles in initMagicIndicator, because the indicator maps tab
     * index to page index.
     */
    public final void findViews() {
        closeButton = rootView.findViewById(R.id.iv_close);
        messageIconLayout = rootView.findViewById(R.id.rl_message_icon);
        messageNumText = rootView.findViewById(R.id.tv_message_num);

        indicator = rootView.findViewById(R.id.indicator);
        viewPager = rootView.findViewById(R.id.vp_container);
        postButton = rootView.findViewById(R.id.iv_post);
        postTip = rootView.findViewById(R.id.iv_post_tip);
        searchLayout = rootView.findViewById(R.id.ll_search);
        TextView searchTip = rootView.findViewById(R.id.searchTip);

        // Exactly one of the close button and the message icon is shown.
        closeButton.setVisibility(isMainHomeChild ? View.VISIBLE : View.GONE);
        messageIconLayout.setVisibility(isMainHomeChild ? View.GONE : View.VISIBLE);

        initViewPager();
        initMagicIndicator();
        ViewPagerHelper.bind(indicator, viewPager);
        // Opens on the second page (Recommend, "精选") rather than the first.
        viewPager.setCurrentItem(1);

        AppPreferences.setSearchTipsHint(searchTip, 5);
    }

    public final void bindClickListeners() {
        closeButton.setOnClickListener(this);
        messageIconLayout.setOnClickListener(this);
        postTip.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // Throttled so repeated taps do not start several privacy or post flows.
        RxHelper.throttleClick(() -> checkPrivacyAndTip(), postButton);
    }

    public void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(FocusFragment.newInstance());
        fragments.add(RecommendFragment.newInstance());
        fragments.add((Fragment)ARouter.getInstance().build("/home/find/index").navigation());

        if (getActivity() == null) {
            return;
        }
        // Pages go to this fragment's child manager, not the activity's fragment manager.
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    public void initMagicIndicator() {
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("关注");
        tabTitles.add("精选");
        tabTitles.add("发现");
        if (getActivity() == null) {
            return;
        }
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // feedAdapter stays null if the early return above is taken; updateFeedBubble checks for
        // that.
        feedAdapter = new TabNavigatorAdapter(getContext(), tabTitles);
        feedAdapter.setItemClickListener(this::switchTab);
        navigator.setAdapter(feedAdapter);
        indicator.setNavigator(navigator);
    }

    public final void startTipAnimation(View view) {
        // A running animation is left alone, so repeated onStart or onHiddenChanged calls do not
        // restart it.
        if (tipAnimator != null && tipAnimator.isRunning()) {
            return;
        }
        // The view moves down 4dp and back. With repeat count 2 it plays 3 times at 1000ms each,
        // about 3 seconds, then stops.
        tipAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, ScreenUtils.intDpToPxWithContext(requireContext(), 4), 0);
        tipAnimator.setDuration(1000L);
        tipAnimator.setRepeatCount(2);
        tipAnimator.setInterpolator(new LinearInterpolator());
        tipAnimator.setRepeatMode(ValueAnimator.RESTART);
        tipAnimator.start();
    }

    public final void cancelTipAnimation() {
        if (tipAnimator == null || !tipAnimator.isRunning()) {
            return;
        }
        tipAnimator.cancel();
    }

    public final void updatePostTip(ImageView postTip) {
        if (postTip == null) {
            return;
        }
        // A true flag means the tip was already dismissed, so it stays hidden and does not
        // animate.
        boolean tipsPost = AppPreferences.isTipsPost2(requireContext());
        postTip.setVisibility(tipsPost ? View.GONE : View.VISIBLE);
        if (!tipsPost) {
            startTipAnimation(this.postTip);
        }
    }

    /**
     * The tip is dismissed at once, whatever the privacy or forbidden checks decide later.
     */
    private void checkPrivacyAndTip() {
        requestPrivacyPermission();
        dismissPostTip();
    }

    /**
     * The chain is route check, then privacy notice, then forbidden check, then post editor. Each
     * step runs only if the one before lets it.
     */
    public final void requestPrivacyPermission() {
        GuestNavigator.INSTANCE.route(3, this::showPrivacyInform, true, null);
    }

    public final void showPrivacyInform() {
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage", this::checkPostPermission, () -> showSaveAlbumPermissionTip());
    }

    private void checkPostPermission() {
        presenter.checkForbidden();
    }

    public void dismissPostTip() {
        // The flag is written once, so later updatePostTip calls keep the tip hidden.
        if (!AppPreferences.isTipsPost2(requireContext())) {
            cancelTipAnimation();
            AppPreferences.setTipsPost2(requireContext(), true);
        }
        postTip.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostResultEvent(PostResultEvent event) {
        // After a post, jump to the first page (Focus) with no scroll animation.
        viewPager.setCurrentItem(0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(CodeHolder codeHolder) {
        if (null != presenter) {
            presenter.refreshMessageCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataBundle event) {
        if ("com.ngmm.action.hide_feed_redpoint".equals(event.getName())) {
            clearFeedRedDot();
        }
    }

    public final void clearFeedRedDot() {
        ResetNewMsgNumParams params = new ResetNewMsgNumParams(ResetNewMsgNumParams.RESET_RED_NUM_FEED_BUBBLE_KEY);
        // On failure the highlight is left as it is; nothing is reported.
        messageRepository.resetRedNum(params, new MessageRepository.ResetMsgListener() {
            @Override
            public void onSuccess() {
                getFeedAdapter(CommunityFragment.this).setHighlighted(false);
                getFeedAdapter(CommunityFragment.this).notifyDataSetChanged();
            }

            @Override
            public void doInFail(String errorMsg) {
            }
        });
    }

    public static void showSaveAlbumPermissionTip() {
        ToastUtils.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    public final void initStatusBar() {
        try {
            // One ImmersionBar is kept for reuse; onDestroy clears it.
            if (null == immersionBar) {
                immersionBar = ImmersionBar.with(this);
            }
            immersionBar
                    .statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } catch (Exception e) {
            // A styling failure is logged instead of crashing the screen.
            NLog.e(e);
        }
    }

    public static TabNavigatorAdapter getFeedAdapter(CommunityFragment fragment) {
        return fragment.feedAdapter;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToastWithOffset(message, ToastUtils2.longOffsetY);
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public void updateFeedBubble(int count) {
        if (feedAdapter != null) {
            // Any positive count highlights the feed tab; zero or less clears it.
            boolean showRedDot = count > 0;
            feedAdapter.setHighlighted(showRedDot);
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openPostRelease() {
        new PostReleaseParams.Builder().bizType(1).popSelectPicture(true).build().post();
    }

    public void switchTab(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close button can finish the host activity, and it is visible only when
        // isMainHomeChild is true.
        if (v.getId() == R.id.iv_post_tip) {
            dismissPostTip();
        } else if (v.getId() == R.id.rl_message_icon) {
            openMessageCenter();
        } else if (v.getId() == R.id.ll_search) {
            openSearch();
        } else if (v.getId() == R.id.iv_close) {
            requireActivity().finish();
        }
        // Click tracking runs for every click, after the action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void openMessageCenter() {
        MessageRouter.buildCenterPostcard().navigation(requireActivity());
    }

    public final void openSearch() {
        SearchRouter.searchInitial(5, null).navigation(requireActivity());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setMessageCount(int totalMessageCount) {
        // Counts above 99 show "99+" (for example 150 gives "99+"); zero or negative hides the
        // badge.
        if (totalMessageCount > 0) {
            messageNumText.setVisibility(View.VISIBLE);
            if (totalMessageCount > 99) {
                messageNumText.setText("99+");
            } else {
                messageNumText.setText(String.valueOf(totalMessageCount));
            }
        } else {
            messageNumText.setVisibility(View.GONE);
        }
    }
}

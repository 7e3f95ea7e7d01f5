/*
 * Shows the mall home page on top of SyneTroFragment and keeps the bottom mall tab informed of how
 * far the list has scrolled. onCreate injects isMainHomeChild through ARouter; onViewCreated looks
 * up the views, wires the clicks and sets up the toolbar; the status bar style is reapplied on
 * every start and every unhide. Scrolling compares the inherited scrollDistance with a threshold
 * of three screen heights kept in loadStartTime, moving tabState between 103 and 104. The state
 * goes out as a "tab_mall" IndexedText event when it changes and scrolling stops, when page data
 * arrives, and from resetToTop.
 */
package mall.dorrotor.com.mall.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;
import app.util.IndexedText;
import app.eventbus.EventBusHelper;
import app.guest.GuestNavigator;
import app.trace.TopCartReporter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.bean.SyneTroDataVo;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.ToolbarShopCartView;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/mall/home")
public class HomeMallFragment extends SyneTroFragment implements View.OnClickListener {

    /**
     * Filled by ARouter's inject in onCreate from the "isMainHomeChild" argument; when true,
     * setupToolbar shows the close button.
     */
    @Autowired
    public boolean isMainHomeChild = false;

    public View titleBar;
    public ToolbarShopCartView shopCartView;
    public ImageView closeButton;
    public TextView titleView;
    public View searchView;
    public ImmersionBar immersionBar;
    /**
     * Becomes 104 whenever scrollDistance reaches the threshold, even straight from 101. It
     * returns to 103 only from 104, or through onPageDataReceived and resetToTop.
     */
    public int tabState = 101;//底部商城tab的状态，101：默认；103：未滚动超过设定高度；104：已滚动超过设定高度
    /**
     * Holds the state last sent to the bottom tab, so onRecyclerStateChanged posts each change
     * only once.
     */
    public int lastTabState = 101;//上一个tab选中状态


    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_mall_home;
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public String getPageSource() {
        return ApiUrls.appIndexUrl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //解析参数
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutId reports, unattached, into the inherited
        // rootView that findViews reads.
        this.rootView = layoutInflater.inflate(R.layout.mall_activity_mall_home, container, false);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //请求占位图
        showPlaceHolder();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters, because findViews assigns the view fields that bindClickListeners and
        // setupToolbar dereference.
        findViews();
        bindClickListeners();
        setupToolbar();
    }

    @Override
    public boolean isCouponToolEnabled() {
        return true;
    }

    @Override
    public ToolbarShopCartView getShopCartToolbar() {
        return this.shopCartView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar = null;
    }

    public void setupToolbar() {
        // The close button appears only when the page is opened as a main-home child.
        closeButton.setVisibility(isMainHomeChild ? View.VISIBLE : View.GONE);
        titleView.setText("商城");
        // Top padding equal to the status bar height keeps the title bar's content clear of the
        // status bar area.
        titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        shopCartView.setVisibility(View.VISIBLE);
    }

    public void bindClickListeners() {
        shopCartView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 每次启动时重新设置状态栏
        applyStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 重新显示时重新设置状态栏
            applyStatusBar();
        }
    }

    public final void applyStatusBar() {
        try {
            // One ImmersionBar is built lazily and reused on each onStart and unhide; any failure
            // is logged rather than thrown.
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this);
            }
            immersionBar.statusBarDarkFont(true)
                    .navigationBarEnable(false)
                    .init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void findViews() {
        shopCartView = rootView.findViewById(R.id.shop_cart_view);
        closeButton = rootView.findViewById(R.id.iv_close);
        titleView = rootView.findViewById(R.id.tv_title);
        searchView = rootView.findViewById(R.id.ll_search);
        titleBar = rootView.findViewById(R.id.title_bar);
        // The key is the Class's toString plus a suffix, e.g. "class
        // mall.dorrotor.com.mall.home.HomeMallFragmentcloseSurvey".
        initPlaceHolder(HomeMallFragment.class + "closeSurvey", "APP_MALL", (PlaceHolderView) rootView.findViewById(R.id.placeHolderView));
        // 设定高度为三倍屏幕高度
        loadStartTime = ScreenUtils.getScreenHeight() * 3L;
    }

    @Override
    public void onComponentScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onComponentScrolled(recyclerView, dx, dy);
        try {
            if (loadStartTime <= 0L) {
                //未设定高度时不处理
                return;
            }
            // This reads the fragment's own recyclerView field, not the parameter; a different
            // layout manager makes the cast throw, and the catch logs it.
            VirtualLayoutManager layoutManager = (VirtualLayoutManager) this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // With a 2000 px screen the threshold is 6000. A scrollDistance of 6000 or more
                // gives 104, and falling to 5999 turns 104 into 103; 101 or 103 below the
                // threshold is left alone.
                if (scrollDistance >= loadStartTime) {
                    //滚动超过设定高度
                    tabState = 104;
                } else {
                    if (tabState == 104)
                        //滚动回到设定高度以内
                        tabState = 103;
                }

            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        showPlaceHolder();
    }

    @Override
    public void showPlaceHolder() {
        // Does nothing while placeHolderHelper is null; otherwise it requests the placeholder for
        // the current user id.
        if (placeHolderHelper != null) {
            placeHolderHelper.loadThreeOrderGift(UserPrefs.getUserId());
        }
    }

    @Override
    public void onPageDataReceived(SyneTroDataVo vo) {
        super.onPageDataReceived(vo);
        // Fresh data resets both states to 103 and posts 103 directly, so a later idle posts only
        // after a move to 104.
        lastTabState = 103;
        tabState = 103;
        //通知底部tab状态
        EventBusHelper.post(new IndexedText(103, "tab_mall"));
    }

    @Override
    public void onRecyclerStateChanged(RecyclerView recyclerView, int newState) {
        // Example: scrolling past the threshold sets tabState 104 while lastTabState stays 103. At
        // the next idle, 104 is posted and recorded, and further idles without crossing back post
        // nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止坐标停留
            if (lastTabState != tabState) {
                lastTabState = tabState;
                //状态变化时通知底部tab
                EventBusHelper.post(new IndexedText(tabState, "tab_mall"));
            }
        }
    }

    @Override
    public void onUserIdChanged(long userId) {
        // The placeholder is requested for the new user before the superclass handles the change.
        showPlaceHolder();
        super.onUserIdChanged(userId);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int resid = view.getId();
        if (resid == R.id.shop_cart_view) {//购物车
            // Opening the cart goes through GuestNavigator with trackAndOpenCart as the action and
            // doNothing as the other callback; 3 and false are passed as given.
            GuestNavigator.INSTANCE.route(3, this::trackAndOpenCart, false, HomeMallFragment::doNothing);
        } else if (resid == R.id.ll_search) {//搜索
            openSearch();
        } else if (resid == R.id.iv_close) {//关闭
            // Closes the whole host activity, not just this fragment.
            requireActivity().finish();
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Empty callback handed to GuestNavigator.route.
     */
    public static void doNothing() {
    }

    private void trackAndOpenCart() {
        openRoutePage();
        // Reports the click with the inherited title and pageId, the latter as a string.
        TopCartReporter.INSTANCE.reportTopCartClick(title, String.valueOf(pageId));
    }

    public void openSearch() {
        SearchRouter.searchInitial(2, null)
                .navigation(requireActivity());
    }

    public final void openRoutePage() {
        RouteHelper.buildCartPage()
                .navigation(requireActivity());
    }

    public void resetToTop() {
        try {
            // Acts only when past the threshold. It resets both states to 103, jumps to item 0,
            // zeroes scrollDistance so later scrolling is measured from the top, and posts 103;
            // the post happens even when the layout manager is null.
            if (tabState == 104) {
                tabState = 103;
                lastTabState = 103;
                VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    scrollDistance = 0L;
                }
                EventBusHelper.post(new IndexedText(tabState, "tab_mall"));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}

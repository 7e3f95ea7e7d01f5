/*
 * Wallet screen: a balance figure, an optional banner carousel, and a two-page pager (gain and pay
 * fragments) with a MagicIndicator tab strip. onCreate creates MyWalletPresenter, binds views,
 * hooks the rule image click and sets up the title and status bar. loadData then asks the
 * presenter for balance and banners and builds the indicator and fragments. The presenter answers
 * through the WalletView methods setBalance and setBanners. The retry action reloads only wallet
 * data and leaves the fragments as they are.
 */
package com.dorrotor.app.person.wallet;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.share.ShareCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.person.me.component.banner.PersonalBannerBean;
import com.dorrotor.app.person.me.component.banner.PersonalBannerPagerAdapter;
import com.dorrotor.app.person.wallet.fragment.gain.WalletGainFragment;
import com.dorrotor.app.person.wallet.fragment.pay.WalletPayFragment;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyViewPager;
import com.ralvavan.niangaomama.R;
import com.tmall.ultraviewpager.UltraViewPager;

import app.config.ApiUrls;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ui.indicator.ScaleNavigatorAdapter;

import app.exposure2.Tracker;

@Route(path = "/person/myWallet")
public class MyWalletActivity extends BaseStatusActivity implements WalletView, ShareCallback {

    public MyWalletPresenter presenter;
    public TitleBar titleBar;
    public LinearLayout walletContainer;
    public TextView balanceText;
    public UltraViewPager bannerPager;
    public MagicIndicator magicIndicator;
    public LazyViewPager contentPager;
    public ImageView ruleImage;

    /**
     * Holds the pages in pager order and is read by the pager adapter on demand, so its indexes
     * must stay in step with the indicator's titles.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Created in initTitleBar only when null and cleared in onDestroy.
     */
    public ImmersionBar immersionBar12;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_my_wallet);

        // Created before loadData, which calls it; its constructor reads getContext2 from this
        // activity.
        presenter = new MyWalletPresenter(this);

        initView();
        initListener();
        initTitleBar();
        loadData();

        Tracker.CommonTracker.trackPageView("", "");
    }

    /**
     * Status handling for this screen targets the wallet container.
     */
    @Override
    public View getStatusView() {
        return walletContainer;
    }

    @Override
    public Runnable getRetryAction() {
        return () -> retryLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar12 = null;
    }

    private void retryLoad() {
        hideLoading();
        presenter.loadWalletData();
    }

    public final void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        walletContainer = (LinearLayout) findViewById(R.id.ll_wallet_container);
        balanceText = (TextView) findViewById(R.id.tv_balance_value);
        bannerPager = (UltraViewPager) findViewById(R.id.ultraviewpager);
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        contentPager = (LazyViewPager) findViewById(R.id.lvp_page);
        ruleImage = (ImageView) findViewById(R.id.iv_mywallet_rule);
    }

    public final void initListener() {
        // Clicks on the rule image go to onRuleClick, which tracks the click and opens the rule
        // web page.
        RxHelper.clickView(this::onRuleClick, ruleImage);
    }

    public final void initTitleBar() {
        titleBar.setCenterStr("");
        titleBar.setLeftOneImg(R.drawable.base_back);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {

            @Override
            public void onBackClick() {
                super.onBackClick();
                finishFromTitle(MyWalletActivity.this);
            }
        });

        // Reuses the bar if it already exists, then draws under a transparent status bar with dark
        // icons, since fitsSystemWindows is off.
        if (immersionBar12 == null) {
            immersionBar12 = ImmersionBar.with(this);
        }
        immersionBar12.fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent)
                .init();
    }

    /**
     * Wallet data is requested over the network, while the indicator and pages are built right
     * away; the indicator is bound to the pager before initFragments sets the pager's adapter.
     */
    public final void loadData() {
        presenter.loadWalletData();

        initIndicator();
        initFragments();
    }

    /**
     * On a repeat call the old fragments are removed, each in its own transaction;
     * commitAllowingStateLoss avoids the exception a plain commit throws after state is saved. The
     * list is then rebuilt, so position 0 is always the gain page and 1 the pay page.
     */
    public final void initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            for (Fragment fragment : fragments) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            fragments.clear();
        }

        Fragment fragment = new WalletGainFragment();
        fragments.add(fragment);
        fragment = new WalletPayFragment();
        fragments.add(fragment);

        int size = fragments.size();
        LazyFragmentPagerAdapter adapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment c(ViewGroup container, int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        contentPager.setAdapter(adapter);
    }

    public final void initIndicator() {
        CommonNavigator navigator = createNavigator();

        magicIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A plain ColorDrawable reports no intrinsic width, so this override is what gives
        // LinearLayout's middle dividers a 50dp gap between tab titles; with no color set, the gap
        // is empty space.
        ColorDrawable drawable = new ColorDrawable() {

            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPx(50);
            }
        };
        titleContainer.setDividerDrawable(drawable);

        // Keeps the tab strip and the pager in step as pages are scrolled or selected.
        ViewPagerHelper.bind(magicIndicator, contentPager);
    }

    @NonNull
    public final CommonNavigator createNavigator() {
        // Two titles, one per fragment; the indicator and pager are matched by position, so the
        // counts must agree.
        ArrayList<String> mDataList = new ArrayList<>();
        mDataList.add("");
        mDataList.add("");
        CommonNavigator navigator = new CommonNavigator(this);
        ScaleNavigatorAdapter navigatorAdapter = new ScaleNavigatorAdapter(getContext2(), mDataList);
        navigatorAdapter.setIndicatorColor(R.color.base_FFCE00);
        navigatorAdapter.setTitleColor(R.color.base_222222);
        navigatorAdapter.setItemClickListener(position -> onTabSelected(position));
        navigator.setAdapter(navigatorAdapter);
        return navigator;
    }

    /**
     * Tracks the click with a label chosen by whether the first tab was tapped, then jumps to the
     * page without a smooth scroll.
     */
    private void onTabSelected(int postion) {
        Tracker.MyPageTracker.trackMyPageElementClick(
                postion == 0 ? "" : "",
                "", "");
        contentPager.setCurrentItem(postion, false);
    }

    private void onRuleClick() {
        Tracker.MyPageTracker.trackMyPageElementClick("", "", "");
        openWebPage();
    }

    public final void openWebPage() {
        // The rule page URL is built on ApiUrls.baseUrl and then passed through the encoded web
        // route.
        String url = ApiUrls.baseUrl() + "";

        PostcardRouter.buildEncodedWebRoute(url).navigation(this);
    }

    /**
     * The isFinishing check keeps a repeated back press from calling finish twice.
     */
    public final void closePage() {
        if (!isFinishing()) {
            finish();
        }
    }

    public static void finishFromTitle(MyWalletActivity myWalletActivity) {
        myWalletActivity.closePage();
    }

    /**
     * Returns the live list, not a copy, as a raw ArrayList.
     */
    public static ArrayList getFragments(MyWalletActivity myWalletActivity) {
        return myWalletActivity.fragments;
    }

    /**
     * A null or empty list hides the carousel. Otherwise each call builds a new adapter with a
     * bottom-right indicator (3dp padding, 25dp right and 6dp bottom margin) that loops without
     * end and auto-scrolls every 8000 ms.
     */
    @Override
    public void setBanners(ArrayList<PersonalBannerBean> beans) {
        if (ListUtils.isCollectionEmpty(beans)) {
            bannerPager.setVisibility(View.GONE);
        } else {
            bannerPager.setVisibility(View.VISIBLE);
            PersonalBannerPagerAdapter pagerAdapter = new PersonalBannerPagerAdapter(this);
            pagerAdapter.setBeans(beans);
            bannerPager.setAdapter(pagerAdapter);
            bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            bannerPager.initIndicator();
            bannerPager.getIndicator()
                    .setFocusResId(R.drawable.person_wallet_banner_select_bg)
                    .setNormalResId(R.drawable.person_wallet_banner_normal_bg)
                    .setGravity(Gravity.END | Gravity.BOTTOM)
                    .setIndicatorPadding(ScreenUtils.intDpToPx(3))
                    .setMargin(0, 0, ScreenUtils.intDpToPx(25), ScreenUtils.intDpToPx(6))
                    .build();

            bannerPager.setInfiniteLoop(true);
            bannerPager.setAutoScroll(8000);
        }
    }

    /**
     * The amount goes through AmountFormatter.toPlainAmount; if formatting throws, the error is
     * logged and the previous text stays.
     */
    @Override
    public void setBalance(long balance) {
        long realValue = balance;
        try {
            balanceText.setText(AmountFormatter.toPlainAmount(Long.valueOf(realValue)));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Tracks the click, then hands the link to H5LinkSkipper to route it.
     */
    @Override
    public void onShare(String linkUrl, String title, String iconUrl, String shareTitle) {
        Tracker.MyPageTracker.trackMyPageElementClick(
                "", "", "");
        H5LinkSkipper.getInstance().dispatchUrl(linkUrl);
    }
}

/*
 * Base screen for search results. It reads route extras, builds the header and view pager, asks
 * the subclass for pages through setupViewPager, and looks up a password coupon for the search
 * key. onCreate fixes the order: layout, extra injection, presenter, initView (which calls
 * setupViewPager), then loadData. The presenter's answer arrives through onPwdCouponResult and
 * opens one of two bottom popups, which are reshown in onResume and dismissed in onDestroy. The
 * back key and the header return the current tab under result_from_type with result code 638; the
 * close button returns it with 639.
 */
package com.dorrotor.niangaomama.search.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupViewBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyViewPager;
import com.dorrotor.niangaomama.search.pwdcoupon.PwdCouponPopWindow;
import com.dorrotor.niangaomama.search.pwdcoupon.PwdLinkPopWindow;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.exposure2.Tracker;
import app.global.AppState;

public abstract class SearchResultBaseActivity extends BaseStatusActivity implements SearchResultView {

    public TextView searchText;
    public LazyViewPager viewPager;
    public MagicIndicator indicator;
    public ImageView cancelButton;
    public LazyFragmentPagerAdapter pagerAdapter;
    public SearchResultPresenter presenter;
    /**
     * Starting tab index taken from the route, 0 when the extra is absent; subclasses may keep it
     * in step with the visible page.
     */
    @Autowired
    public int fromType;
    @Autowired
    public String searchKey;
    @Autowired
    public RelatedBean relatedData;
    @Autowired
    public String search_source;
    public PwdCouponPopWindow pwdCouponPopWindow;
    public PwdLinkPopWindow h5CouponPopWindow;

    public LinearLayout searchTopLayout;
    /**
     * Both counters count resumes, so the first onResume, which follows onCreate, leaves the
     * popups alone; from the second resume on they are restyled or shown again.
     */
    public int popupResumeCount;
    public int h5ResumeCount;

    @Override
    public void onPwdCouponResult(final QueryPwdCouponRes pwdCouponRes) {
        // A result that is neither coupon type nor H5 link type shows no popup.
        if( pwdCouponRes.isCouponType()) {
            showCouponPopup(pwdCouponRes);
        } else if( pwdCouponRes.isH5LinkType()){
            showH5CouponPopup(pwdCouponRes);
        }
    }

    public void loadData(){
        // An empty or null key skips the coupon lookup.
        if (!TextUtils.isEmpty(searchKey)) {
            presenter.loadPwdCoupon(searchKey);
        }
    }

    public abstract void setupViewPager();
    /**
     * 搜索结果页口令弹框
     * @param pwdCouponRes
     */
    public final void showCouponPopup(QueryPwdCouponRes pwdCouponRes) {

        // Any failure while building, tracking or showing the popup is logged and swallowed.
        try {
            // The popup position carries the tab index, e.g. fromType 2 gives 搜索结果页2, and it is
            // used both for tracking and for the popup itself.
            String popPosition = "搜索结果页" + fromType;
            PopupViewBean bean = new PopupViewBean.Builder().ad_id(String.valueOf(pwdCouponRes.getId()))
                    .popup_position(popPosition)
                    .popup_type("口令红包").build();
            Tracker.CommonTracker.trackPopupViewBean(bean);
            pwdCouponPopWindow = new PwdCouponPopWindow(this, pwdCouponRes, popPosition);
            pwdCouponPopWindow.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 搜索结果页口令提示框
     * @param pwdCouponRes
     */
    public final void showH5CouponPopup(QueryPwdCouponRes pwdCouponRes) {
        try {
            // Showing is skipped once the activity is finished, because the popup is anchored to
            // viewPager.
            boolean activityFinished = ActivityUtils.isActivityFinished(this);
            if (activityFinished){
                return;
            }
            h5CouponPopWindow = new PwdLinkPopWindow(this, pwdCouponRes);
            h5CouponPopWindow.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every finger-down anywhere in the activity cancels the coupon popup's URL use before the
        // event is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (pwdCouponPopWindow != null) {
                pwdCouponPopWindow.cancelUseUrl();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void initView() {
        NLog.info("SearchResultActivity", "fromType = " + fromType);

        searchTopLayout = findViewById(R.id.ll_search_top);
        searchText = findViewById(R.id.tv_search_text);
        viewPager = findViewById(R.id.vp_container);
        indicator = findViewById(R.id.indicator);
        cancelButton = findViewById(R.id.iv_search_cancel);

        searchTopLayout.setOnClickListener(v -> {
            onBackClicked(v);
        });
        cancelButton.setOnClickListener(v -> {
            onCloseClicked(v);
        });
        searchText.setText(searchKey);
        setupViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_activity);
        // Injection must come before initView and loadData, which read searchKey and fromType; run
        // later, they would see only the default values.
        ARouter.getInstance().inject(this);
        presenter = new SearchResultPresenter(this);
        // Stores the search key in global app state.
        AppState.appTag = searchKey;
        initView();
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the coupon and link popups if they are showing, and releases the coupon popup's
        // handler either way.
        if (pwdCouponPopWindow != null) {
            if( pwdCouponPopWindow.isShowing()){
                pwdCouponPopWindow.dismissAll();
            }
            pwdCouponPopWindow.releaseHandler();
        }
        if (h5CouponPopWindow != null && h5CouponPopWindow.isShowing()) {
            h5CouponPopWindow.dismissWindow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("result_from_type", fromType);
            // The back key returns 638, like onBackClicked, and consumes the event so the default
            // back handling does not run.
            setResult(638, intent);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("result_from_type", fromType);
        setResult(638, intent);
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("result_from_type", fromType);
        // Uses 639 so the caller can tell closing apart from going back (638).
        setResult(639, intent);

        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (popupResumeCount > 0) {
                if (pwdCouponPopWindow != null) {
                    pwdCouponPopWindow.applyShowStyle();
                }
            }
            popupResumeCount++;

            if (h5ResumeCount > 0) {
                if (h5CouponPopWindow != null) {
                    h5CouponPopWindow.show();
                }
            }
            h5ResumeCount++;

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * This screen supplies neither a retry action nor a status view.
     */
    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    public View getStatusView() {
        return null;
    }

}

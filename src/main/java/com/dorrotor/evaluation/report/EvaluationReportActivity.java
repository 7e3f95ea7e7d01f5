/*
 * Shows one evaluation report. onCreate fills reportId from the Intent through ARouter, reads
 * isFromStep, builds the presenter, binds views and listeners, then asks the presenter to load the
 * report. The presenter calls back showReport, which fills the radar chart, the five-page report
 * pager, the baby's name and age, and the feature text. The activity is handed to the radar view
 * and the pager as their callback, so onCountChanged selects a radar button and onIndexChanged
 * moves the pager. Scrolling switches the title bar between a transparent style and an opaque
 * style, and clicks are forwarded to the presenter.
 */
package com.dorrotor.evaluation.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.net.evaluation.EvaluationResult;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.evaluation.widget.EvViewPagerGroup;
import com.dorrotor.evaluation.widget.RadarGroupClickableView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import callback.CountChangeListener;
import callback.IndexChangeListener;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

@Route(path = "/evaluation/reportResult")
public class EvaluationReportActivity extends BaseStatusActivity implements EvaluationReportView, View.OnClickListener, IndexChangeListener, CountChangeListener {
    /**
     * Filled from the "reportId" extra when ARouter inject runs in onCreate, and stays 0 if the
     * extra is absent.
     */
    @Autowired
    public long reportId;
    public EvaluationReportPresenter presenter;
    public ImmersionBar immersionBar;
    public TitleBar titleBar;
    public ScrollView scrollView;
    public TextView goHomeView;
    public TextView babyNameView;
    public TextView babyAgeView;
    public TextView evaAgainView;
    public LinearLayout shareLayout;
    public RadarGroupClickableView radarView;
    public TextView featureView;
    public EvViewPagerGroup viewPager;
    public LinearLayout pointersLayout;
    /**
     * Set from the Intent's "isFromStep" extra and passed to the presenter, so a report that has
     * just loaded opens the share poster at once.
     */
    public boolean isFromStep = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_report_activity);

        // Must run before loadReport so that reportId holds the Intent value rather than 0.
        ARouter.getInstance().inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            isFromStep = intent.getBooleanExtra("isFromStep", false);
        }
        // Must exist before loadReport at the end of onCreate and before any click, since every
        // handler calls into it.
        presenter = new EvaluationReportPresenter(this);

        initImmersionBar();
        initView();
        initListener();

        loadReport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        immersionBar = null;
    }

    /**
     * No retry action and no status view are supplied to the base activity.
     */
    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    public View getStatusView() {
        return null;
    }

    /**
     * Creates the ImmersionBar only once and keeps it in a field, so repeated calls reuse it. The
     * status bar is made transparent with dark icons.
     */
    public final void initImmersionBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    public final void initView() {
        // The title bar is looked up under the id root.
        titleBar = findViewById(R.id.root);
        titleBar.setCenterStr(getResources().getString(R.string.evaluation_report_title));
        titleBar.setBottomDividerShown(false);
        // Starts in the unscrolled style that scrollY 0 selects: white icons over a transparent
        // bar.
        updateTitleStyle(0);

        scrollView = findViewById(R.id.scrollview);
        goHomeView = findViewById(R.id.tv_gohome);
        babyNameView = findViewById(R.id.baby_name);
        babyAgeView = findViewById(R.id.baby_age);
        featureView = findViewById(R.id.tv_age_feature_desc);
        evaAgainView = findViewById(R.id.tv_eva_again);
        shareLayout = findViewById(R.id.ll_eva_share);
        radarView = findViewById(R.id.radar_group_view);
        viewPager = findViewById(R.id.viewpagers);
        pointersLayout = findViewById(R.id.ll_pointers);
    }

    public final void initListener() {
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onRightClick() {
                // Uses the same source label as the share button in onClick, so both entry points
                // report the same origin to the poster.
                presenter.share("点击按钮分享");
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                // Returns without calling finish when ActivityStackUtils reports this activity as
                // destroyed.
                if (ActivityStackUtils.isActivityDestroyed(EvaluationReportActivity.this)) {
                    return;
                }
                finish();
            }
        });
        goHomeView.setOnClickListener(this);
        evaAgainView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // Each scroll change recomputes the title style from the vertical offset alone.
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateTitleStyle(scrollY);
    }

    /**
     * The threshold is 30dp in pixels. At a density of 3.0 it is about 90px, so a scrollY of 100
     * gives black icons on white and a scrollY of 50 keeps white icons on a transparent bar.
     */
    public final void updateTitleStyle(int scrollY) {
        if (scrollY > UIUtil.dip2px(this, 30f)) {
            titleBar.setLeftOneImg(R.drawable.base_back_black);
            titleBar.setRightImg(R.drawable.base_share_icon);
            titleBar.setTitleColorAndBgColor(R.color.base_222222, R.color.base_whiteFFF);
        } else {
            titleBar.setLeftOneImg(R.drawable.base_back_white);
            titleBar.setRightImg(R.drawable.base_share_white);
            titleBar.setTitleColorAndBgColor(R.color.base_whiteFFF, R.color.base_transparent);
        }
    }

    public final void loadReport() {
        presenter.loadReport(reportId, isFromStep);
    }

    @Override
    public void showReport(EvResultListBean result) {
        // A null result leaves the screen exactly as it was laid out.
        if (result == null) {
            return;
        }

        //评估次数显示的控制
        int isEvaluationRange = result.getIsEvaluationRange();
        // Only the value 1 shows the evaluate-again button. Any other value hides it and changes
        // the share block's margins to 68dp on both sides, 43dp on top and 0 at the bottom.
        if (isEvaluationRange == 1) {
            evaAgainView.setVisibility(View.VISIBLE);
        } else {
            evaAgainView.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shareLayout.getLayoutParams();
            params.setMargins(ScreenUtils.intDpToPx(68), ScreenUtils.intDpToPx(43), ScreenUtils.intDpToPx(68), ScreenUtils.intDpToPx(0));
        }

        // The order is sports, action, cognize, language, sociality, and this same list goes to
        // the radar chart and the pager below.
        List<Integer> scoreList = new ArrayList<>(5);
        scoreList.add(result.getSportsScore());
        scoreList.add(result.getActionScore());
        scoreList.add(result.getCognizeScore());
        scoreList.add(result.getLanguageScore());
        scoreList.add(result.getSocialityScore());
        //雷达分
        radarView.setData(scoreList, this, 15);

        List<EvaluationResult> results = result.getResult();
        // The pager is filled only when there are exactly five results; any other count leaves it
        // unset.
        if (results != null && !results.isEmpty() && results.size() == 5) {
            //ViewPager报告
            viewPager.setDataAndPointers(results, scoreList, pointersLayout, this);
        }

        //宝宝信息
        EvaBabyInfo babyInfo = result.getBabyInfo();
        // Without baby info, the name and age views keep their layout text.
        if (babyInfo != null) {
            TextViewUtils.setAdaptiveText(babyInfo.getBabyName(), babyNameView);
            // A null ageDesc is formatted by %s as the text "null".
            babyAgeView.setText(String.format("月龄：%s", babyInfo.getAgeDesc()));
        }

        // A null or empty feature keeps the text the view already has.
        if (!TextUtils.isEmpty(result.getFeature())) {
            featureView.setText(result.getFeature());
        }
    }

    @Override
    public void onCountChanged(int count) {
        // Called back with a count that becomes the selected radar button.
        radarView.setSelectButton(count);
    }

    @Override
    public void onIndexChanged(int currentPosition) {
        // Called back with a position that moves the pager to the matching page.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // One listener serves three views, so it dispatches on the view id. The tracking call runs
        // on every click, including ids that match no branch.
        int id = v.getId();
        if (id == R.id.tv_gohome) {
            presenter.goHome();
        } else if (id == R.id.tv_eva_again) {
            presenter.startEvaluationAgain();
        } else if (id == R.id.ll_eva_share) {
            presenter.share("点击按钮分享");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

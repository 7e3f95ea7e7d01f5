/*
 * Evaluation home screen that lists a baby's history reports in a RecyclerView laid out with
 * vlayout. onCreate inflates the layout, injects babyId, builds the presenter, then runs initView
 * before initListener and initAdapter, because those two use the views, layout manager and
 * delegate adapter that initView creates. Every onResume asks the presenter for baby info. The
 * presenter answers through onBabySelected, which requests that baby's reports and updates the
 * adapter, and then through showHistoryReports, which hands the list to the adapter. Tapping
 * go-evaluation lets the presenter choose the report dialog.
 */
package com.dorrotor.evaluation.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.evaluation.EvHistoryReport;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.evaluation.home.adapter.EvReportAdapter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 评估首页
 */
@Route(path = "/evaluation/home")
public class EvaluationHomeActivity extends BaseStatusActivity implements EvaluationHomeView, View.OnClickListener {
    /**
     * Filled by ARouter from the "babyId" extra and left at 0 when the extra is absent; the
     * presenter then falls back to the first baby.
     */
    @Autowired
    public long babyId;

    public EvaluationHomePresenter presenter;

    public ImmersionBar immersionBar14;

    // View --------------------------

    public TextView goEvaluationView;

    // Adapter  --------------------------

    public VirtualLayoutManager layoutManager;

    public DelegateAdapter delegateAdapter;

    public EvReportAdapter reportAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_home_activity);
        // Injection must come before onResume, where babyId is passed to the presenter.
        ARouter.getInstance().inject(this);
        presenter = new EvaluationHomePresenter(this);

        initView();
        initListener();
        initStatusBar();
        initAdapter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the reference means a later initStatusBar call would create a new ImmersionBar.
        immersionBar14 = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen; after the first successful
        // load, the presenter reuses its current baby and refetches only the report.
        refreshReport();
    }

    public final void initAdapter() {
        // Depends on layoutManager and delegateAdapter from initView; the adapter also receives
        // the presenter.
        reportAdapter = new EvReportAdapter(this, layoutManager, presenter);
        delegateAdapter.addAdapter(reportAdapter);
    }

    public final void refreshReport() {
        presenter.loadBabyInfo(babyId);
    }

    public final void initStatusBar() {
        if (immersionBar14 == null) {
            immersionBar14 = ImmersionBar.with(this);
        }
        immersionBar14.transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    public final void initListener() {
        goEvaluationView.setOnClickListener(this);
    }

    public final void initView() {
        TitleBar titleBar = findViewById(R.id.title);
        titleBar.setLeftOneImg(R.drawable.base_back);
        titleBar.setRightStr(getString(R.string.evaluation_desc));
        titleBar.setCenterStr(getString(R.string.evaluation_name));
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onRightClick() {
                EvaluationRouter.buildCpIndex(null).navigation();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                // Skips finish when the activity is already destroyed.
                if (ActivityStackUtils.isActivityDestroyed(EvaluationHomeActivity.this)) {
                    return;
                }
                finish();
            }
        });

        RecyclerView mRv = findViewById(R.id.rv);
        layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(delegateAdapter);

        goEvaluationView = findViewById(R.id.go_evaluation);
    }

    @Override
    public void onBabySelected(EvaBabyInfo baby, boolean hasNextBaby) {
        if(baby == null) {
            return;
        }
        // The report request starts before the adapter gets the baby, and its result arrives later
        // through showHistoryReports.
        presenter.loadBabyReport(baby.getBabyId());
        reportAdapter.setBabyInfo(baby, hasNextBaby);
    }

    @Override
    public void showHistoryReports(List<EvHistoryReport> reports) {
        // A null list shows a toast, but null is still passed on to the adapter.
        if (reports == null) {
            ToastUtils2.showDefaultToast("当前宝宝没有测评报告，请开始测评");
        }
        reportAdapter.setReports(reports);
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.go_evaluation) {
            // The click is handed to the SensorsData auto-track helper for every view, not just
            // go_evaluation.
            presenter.trackEvaluationClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

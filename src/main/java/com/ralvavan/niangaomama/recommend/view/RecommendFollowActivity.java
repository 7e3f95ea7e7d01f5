/*
 * Shows a vertical list of recommended users to follow, built from a WorthyUserBean list passed in
 * the Intent's "bundle" extra. onCreate reads that list and fromType, and wires a
 * VirtualLayoutManager and DelegateAdapter to the RecyclerView. It then creates the presenter,
 * stacks its head and content adapters, and passes the list to the presenter's init. The bottom
 * button calls the presenter's followAllUser. openMainPage clears the task, opens the home screen
 * and finishes this activity.
 */
package com.ralvavan.niangaomama.recommend.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.recommend.contract.RecommendFollowContract;
import com.ralvavan.niangaomama.recommend.model.RecommendFollowModel;
import com.ralvavan.niangaomama.recommend.presenter.RecommendFollowPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class RecommendFollowActivity extends BaseStatusActivity implements RecommendFollowContract.View, View.OnClickListener {
    private RecommendFollowPresenter mPresenter;

    /**
     * Starts empty, so a launch with no "bundle" extra still gives the presenter a non-null list.
     * It becomes null only when the bundle exists but has no "worthyUserList" entry, since
     * Bundle.getSerializable returns null for a missing key.
     */
    private ArrayList<WorthyUserBean> worthyUserList = new ArrayList<>();

    int fromType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_recommend_follow);
        Bundle args = getIntent().getBundleExtra("bundle");
        if (args != null){
            worthyUserList = (ArrayList<WorthyUserBean>) args.getSerializable("worthyUserList");
            fromType = args.getInt("fromType");
        }
        // Null here means the bundle arrived without a list, so the user is sent on to the home
        // screen instead.
        if (worthyUserList == null){
            openMainPage();
        }
        initStatusView();
        RecyclerView rvList = findViewById(R.id.rv_list);
        LinearLayout llOpenMainPage = findViewById(R.id.ll_open_main_page);
        llOpenMainPage.setOnClickListener(this);
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(mLayoutManager);
        DelegateAdapter mAdapter = new DelegateAdapter(mLayoutManager);
        rvList.setAdapter(mAdapter);

        mPresenter = new RecommendFollowPresenter(this, new RecommendFollowModel());

        // Adapter order is display order: the head section is laid out above the content section.
        mAdapter.addAdapter(mPresenter.getRecommendHeadAdapter());
        mAdapter.addAdapter(mPresenter.getRecommendContentAdapter());

        initEvent(worthyUserList);

    }

    private void initEvent(ArrayList<WorthyUserBean> worthyUserList){
        mPresenter.init(worthyUserList);
    }

    @Override
    public Runnable getRetryAction() {
        return new Runnable() {
            @Override
            public void run() {
                // Retry shows the loading state and runs presenter initialisation again with the
                // same list read in onCreate.
                showLoading();
                initEvent(worthyUserList);
            }
        };
    }


    protected boolean useDefaultToolBarStyle() {
        return true;
    }

    @Override
    public void showError(String errorInfo) {
        // When statusController is null the message is not shown and onErrorShown is not called.
        if (statusController != null) {
            statusController.showMessage(errorInfo);
            onErrorShown();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_open_main_page){
            mPresenter.followAllUser();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void openMainPage() {
        //首页
        ARouterEx.App.skipToMainHomeActivity()
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        finish();
    }
}

/*
 * A web-view introduction screen whose next action opens a baby's growth evaluation. If the launch
 * intent carries a baby id, it goes straight there. Otherwise onCreate starts fetching the baby
 * list, and navigateNext branches on that request's state: a waiting toast while loading, a retry
 * after a failure, the information-collection page for an empty list, a direct route for one baby,
 * and a wheel picker for several. The loading and loadFailed flags are the only link between the
 * request callbacks and navigateNext.
 */
package com.dorrotor.evaluation.about;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;

import api.EvaluationApi;

import app.config.ApiUrls;

import app.dialog.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/evaluation/introduction")
public class EvaluationIntroductionActivity extends NormalWebViewActivity {
    /**
     * 启动时传入的宝宝id，未传入时为-1
     */
    public long babyId2 = -1L;

    /**
     * True from the start of a list request until either callback runs, so navigateNext never acts
     * on a list that is still arriving.
     */
    public boolean loading = false;

    public WheelPickerDialog babySelectDialog;

    public List<EvaBabyInfo> babyList;

    /**
     * Set only by onFail and cleared whenever a new request starts, so navigateNext retries once
     * per tap after a failure.
     */
    private boolean loadFailed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields -1, the same as the default, which means no baby was passed.
            babyId2 = intent.getLongExtra("babyId", -1L);
        }
        // 没有传入宝宝id时，获取宝宝列表
        if (babyId2 == -1L) {
            loadBabyList();
        }
    }

    public final void loadBabyList() {
        loading = true;
        loadFailed = false;
        EvaluationApi.getEvaBabyList().subscribe(
                new HttpRxObserver<List<EvaBabyInfo>>(this, this + "getAllBaby") {
                    @Override
                    public void onFail(Throwable e) {
                        loading = false;
                        loadFailed = true;
                    }

                    @Override
                    public void onValue(List<EvaBabyInfo> babyList) {
                        loading = false;
                        // The outer-class qualifier is needed because the parameter shadows the
                        // field of the same name.
                        EvaluationIntroductionActivity.this.babyList = babyList;
                    }
                });
    }

    @Override
    public void navigateNext() {
        super.navigateNext();
        if (babyId2 != -1L) {
            EvaluationRouter.buildGrowUp(babyId2).navigation(this);
            return;
        }

        // 宝宝列表正在请求中
        if (loading) {
            ToastUtils2.showDefaultToast(getString(R.string.evaluation_introduction_waiting));
            return;
        }
        // 宝宝列表请求失败，重新请求
        if (loadFailed) {
            // The retry starts a new request and shows the waiting toast, so the user has to tap
            // again after the list arrives.
            loadBabyList();
            ToastUtils2.showDefaultToast(getString(R.string.evaluation_introduction_waiting));
            return;
        }
        // 宝宝列表为空，进入宝宝信息采集页面
        if (CollectionUtils.isCollectionEmpty(babyList)) {
            EvaluationRouter
                    .buildStep(ApiUrls.baseUrl()+"evaluation/babyInformation")
                    .navigation(this);
            return;
        }

        // 宝宝列表里面只有一个宝宝
        if(babyList.size() == 1) {
            EvaluationRouter.buildGrowUp(babyList.get(0).getBabyId()).navigation(this);
            return;
        }

        // 宝宝列表里面有多个宝宝，弹出选择框
        if (babySelectDialog == null) {
            babySelectDialog = new WheelPickerDialog(this);
            babySelectDialog.setOnSureClickListener(this::onBabySelected);
        }
        List<String> names = new ArrayList<>();
        for (EvaBabyInfo baby : babyList) {
            names.add(String.format(getString(R.string.evaluation_introduction_baby_select_item), baby.getBabyName(), baby.getAgeDesc()));
        }

        // The picker opens on the first entry each time, and names are added in babyList order, so
        // the position the picker returns indexes babyList directly.
        babySelectDialog.setData(0, names);
        babySelectDialog.show();
    }

    /**
     * 宝宝选择器中，宝宝选中后进入
     */
    private void onBabySelected(int position, String babyName) {
        EvaluationRouter.buildGrowUp(babyList.get(position).getBabyId()).navigation(this);
    }
}

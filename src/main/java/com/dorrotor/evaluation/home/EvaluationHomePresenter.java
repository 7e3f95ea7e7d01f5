/*
 * Keeps the baby selection and the latest report index for the evaluation home screen and pushes
 * results to EvaluationHomeView. loadBabyInfo fetches the baby list, picks a current baby and
 * calls view.onBabySelected; the view then calls loadBabyReport, which stores the response and
 * passes its history list back. Once a current baby exists, loadBabyInfo skips the list fetch and
 * refreshes only the report. showBabyPicker offers babyNames, and onBabyChosen switches
 * currentBaby. trackEvaluationClick reads the stored response and the current baby to open a
 * report dialog.
 */
package com.dorrotor.evaluation.home;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.evaluation.EvHistoryReport;
import com.dorrotor.base_lib.net.evaluation.EvIndexResponse;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;

import api.EvaluationApi;

import app.dialog.WheelPickerDialog;

import app.evaluation.dialog.ReportDialogs;

import java.util.ArrayList;
import java.util.List;

public class EvaluationHomePresenter {
    public final EvaluationHomeView view;
    public final Context context;

    /**
     * Last successful report response; trackEvaluationClick does nothing while this is null.
     */
    public EvIndexResponse indexResponse;
    public List<EvaBabyInfo> babyList;
    /**
     * Set by the list load or by the picker; a non-null value with a positive id makes
     * loadBabyInfo skip the list fetch.
     */
    public EvaBabyInfo currentBaby;

    /**
     * 宝宝列表顺序、长度和babyNames保持一致
     */
    public List<String> babyNames;

    public WheelPickerDialog changeBabyDialog;

    public EvaluationHomePresenter(EvaluationHomeView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * 构建宝宝名称，格式为{name}（{ageDesc}）
     */
    public final void buildBabyNames(List<EvaBabyInfo> babyList) {
        babyNames = new ArrayList<>(babyList.size());
        for (EvaBabyInfo baby : babyList) {
            // Uses full-width parentheses; for example, a baby named A with ageDesc 2岁 becomes
            // A（2岁）.
            babyNames.add(baby.getBabyName() + "（" + baby.getAgeDesc() + "）");
        }
    }

    /**
     * 宝宝选择完成回调
     */
    public void onBabyChosen(int index, String name) {
        // The picker index is valid here because babyNames was built in babyList order.
        currentBaby = babyList.get(index);
        // hasNextBaby is true whenever there is more than one baby.
        view.onBabySelected(babyList.get(index), babyList.size() > 1);
    }

    public void loadBabyReport(long babyId) {
        EvaluationApi.getEvIndex(babyId).subscribe(
                new HttpRxObserver<EvIndexResponse>(context, this + "getBabyReport") {
                    @Override
                    public void onFail(Throwable e) {
                        // Only server errors are shown; other failures are silent.
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                        }
                    }

                    @Override
                    public void onValue(EvIndexResponse response) {
                        // A null response is ignored, so the previous indexResponse and the shown
                        // list stay as they were.
                        if (response == null) {
                            return;
                        }
                        indexResponse = response;

                        List<EvHistoryReport> historyList = response.getHistoryList();
                        view.showHistoryReports(historyList);
                    }
                });
    }

    public final EvaBabyInfo findBabyById(List<EvaBabyInfo> babyList, long babyId) {
        EvaBabyInfo targetBaby = null;
        // The loop does not stop at a match, so with duplicate ids the last one wins; the result
        // is null when nothing matches.
        for (EvaBabyInfo baby : babyList) {
            if (baby.getBabyId() == babyId) {
                targetBaby = baby;
            }
        }
        return targetBaby;
    }

    public void loadBabyInfo(long babyId) {
        // Cached path: the baby list is reused and only the current baby's report is reloaded.
        if (currentBaby != null && currentBaby.getBabyId() > 0 &&
            babyList != null && babyList.size() > 0) {
            loadBabyReport(currentBaby.getBabyId());
        } else {
            EvaluationApi.getEvaBabyList().subscribe(
                    new HttpRxObserver<List<EvaBabyInfo>>(context, this + "getBabyInfoList") {
                        @Override
                        public void onFail(Throwable e) {
                            if (e instanceof ServerException) {
                                ToastUtils2.showDefaultToast( ((ServerException) e).getMessage());
                            }
                        }

                        @Override
                        public void onValue(List<EvaBabyInfo> babyInfoList) {
                            // On an empty or null list, currentBaby stays unset, so the next call
                            // fetches the list again.
                            if (babyInfoList == null || babyInfoList.size() <= 0) {
                                ToastUtils2.showDefaultToast("未查询到宝宝信息");
                                return;
                            }
                            babyList = new ArrayList<>(babyInfoList.size());
                            // babyList ends up referencing the response list itself, not the
                            // presized list created just before.
                            babyList = babyInfoList;
                            EvaBabyInfo babyInfo;
                            // Example: with ids [5, 9], babyId 9 selects the second baby, while
                            // babyId 7 or 0 falls back to the first.
                            if (babyId > 0) {
                                babyInfo = findBabyById(babyList, babyId);
                                if (babyInfo == null) {
                                    babyInfo = babyList.get(0);
                                }
                            } else {
                                babyInfo = babyList.get(0);
                            }

                            currentBaby = babyInfo;

                            view.onBabySelected(babyInfo, babyList.size() > 1);
                            // Names are built only when there are several babies, so
                            // showBabyPicker returns early for a single baby.
                            if (babyList.size() > 1) {
                                buildBabyNames(babyList);
                            }
                        }
                    });
        }
    }

    public void showBabyPicker(int selected) {
        if (babyNames == null) {
            return;
        }
        // The dialog is created lazily once, and its confirm listener forwards the chosen position
        // to onBabyChosen.
        if (changeBabyDialog == null) {
            changeBabyDialog = new WheelPickerDialog(view.getContext2());
            changeBabyDialog.hideNotice();
            changeBabyDialog.setTitleText(view.getContext2().getString(R.string.evaluation_change_title));
            changeBabyDialog.setOnSureClickListener(new WheelPickerDialog.OnSureClickListener() {
                @Override
                public void onSure(int position, String value) {
                    EvaluationHomePresenter.this.onBabyChosen(position, value);
                }
            });
        }
        changeBabyDialog.setData(selected, babyNames);
        changeBabyDialog.show();
    }

    public void trackEvaluationClick() {
        if (indexResponse == null) {
            return;
        }

        int isEvaluationRange = indexResponse.getIsEvaluationRange();
        List<EvHistoryReport> historyList = indexResponse.getHistoryList();
        // If the newest history entry is the current age phase, its report count is passed on, and
        // no dialog opens when that count is 0. Otherwise the dialog opens with count 0.
        // currentBaby is already set here because both paths that start a report load set it
        // first.
        if (historyList != null && !historyList.isEmpty() && historyList.get(0).isCurrentAgePhase()) {
            List<EvResultListBean> reportList = historyList.get(0).getReportList();
            if (reportList != null && reportList.size() > 0) {
                ReportDialogs.showReportDialog(view.getContext2(),isEvaluationRange,currentBaby.getBabyId(),reportList.size());
            }
        } else {
            ReportDialogs.showReportDialog(view.getContext2(),isEvaluationRange,currentBaby.getBabyId(),0);
        }
    }
}

/*
 * Connects the course home screen to its data. It builds an ElsaRixModelImpl with itself as
 * callback target. Screen events such as a course choice, a new intent or an activity result
 * become setCourseId followed by loadData. The model's results become view calls in updateView,
 * refreshTopics, onDataLoaded and showError. Category clicks either navigate through MathRouter or
 * ask the model to unlock, depending on purchase, try-out and status. The destroyed and paused
 * flags, set by the lifecycle methods, gate several view updates through isActive, and after a
 * report check a pop-up ad is loaded whenever no report page opens.
 */
package com.dorrotor.niangaomama.math.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.advert.AdMainHomeManager;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CheckReportReq;
import com.dorrotor.base_lib.net.res.CheckReportRes;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.ServiceManager;
import elsarix.ElsaRixCategoryUtil;
import click.ClickGuard;
import app.config.ApiUrls;
import app.dialog2.UpperLimitAuditionDialog;
import app.exposure2.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ElsaRixPresenter implements ElsaRixPresenterApi {

    public final ElsaRixView view;

    public final ElsaRixModel model;

    public final Context context;

    /**
     * Holds the dialog last built by showReceiveDialog, so it can be dismissed before another one
     * replaces it.
     */
    public UpperLimitAuditionDialog dialog;
    /**
     * Set by onDestroy and not cleared here. Together with paused, it blocks updates through
     * isActive.
     */
    public boolean destroyed = false;
    /**
     * Set when the instance state is saved and cleared in onResume, so guarded updates that arrive
     * in between are skipped.
     */
    public boolean paused = false;

    public ElsaRixPresenter(Context context, ElsaRixView view) {
        this.context = context;
        this.view = view;
        // The model gets this presenter as its callback target, so its request results come back
        // to updateView, refreshTopics and the other callbacks here.
        model = new ElsaRixModelImpl(context,this);
    }

    @Override
    public boolean isPurchased() {
        return model.isPurchased();
    }

    @Override
    public void resetBuyButton(int index) {
        List<BoxCategoryListBean.CategoryItemBean> categoryList = model.getCategoryList2();

        // The index must lie within the list. With 3 categories, index 2 updates the button and
        // index 3 does nothing.
        if (categoryList != null && categoryList.size() >= index + 1) {
            BoxCategoryListBean.CategoryItemBean categoryItemBean = categoryList.get(index);
            int nameResId = ElsaRixCategoryUtil.getInstance().getElsaRixNameResId(
                    model.getLevelType2(), index);
            // The flag is on only for a try-out category of a course not yet bought.
            view.updateBuyButton(nameResId,categoryItemBean.isTryOut() && (!model.isPurchased()));
        }

    }

    @Override
    public void refreshTopics() {
        // Skipped while paused or destroyed. A list that arrives then is stored in the model but
        // not shown until refreshTopics runs again.
        if (isActive()) {
            view.showTopics(model.getTopicId2(), model.getTopicList2());
        }
    }

    @Override
    public void openExperience() {
        Postcard postcard = MathRouter.buildCourseDetailPostcard(model.getCourseId2());
        // experienceType is passed as the string "false", not as a boolean extra.
        postcard.withString("experienceType", "false");
        postcard.navigation(context);
    }

    @Override
    public void onDataLoaded(boolean refresh, long categoryId) {
        // Runs after an unlock response. The header is rebuilt from the model's list, where the
        // unlocked category now has status 3.
        view.onCourseChanged(categoryId);
        view.updateHeader(
                model.isPurchased(),
                model.getCourseId2(),
                model.getLevelType2(),
                model.getCategoryList2()
        );
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void hideLoading() {
        view.dismissLoading();
    }

    @Override
    public void showLoading() {
        view.setLoading2(true);
    }

    @Override
    public void openCategory(long categoryId) {
        BoxCategoryListBean.CategoryItemBean bean = model.findCategory(categoryId);
        if (bean == null) {
            return;
        }
        // The index is the category's position in the current list, as computed by the model.
        MathRouter.buildCategoryPostcard(
                model.getCourseId2(),
                bean.getCategoryId(),
                model.indexOfCategory(bean.getCategoryId()),
                model.getTopicId2()
        ).navigation();
    }

    @Override
    public void selectCourse(long courseId) {
        // -1 is the model's value for no course, so it is ignored.
        if (courseId == -1) {
            return;
        }
        // setCourseId must come first, because it creates the entry that loadData and the network
        // fetch read. loadData(true) suppresses the loading indicator and the error state of a
        // first load.
        model.setCourseId(courseId);
        model.loadData(true);
    }

    @Override
    public void refreshCategory(long categoryId) {
        BoxCategoryListBean.CategoryItemBean bean = model.findCategory(categoryId);
        // Only status 2 is raised to 3 locally; other statuses are kept.
        if (bean != null && bean.getStatus() == 2) {
            bean.setStatus(3);
        }
        // For an unknown id, bean is null, so the button flag is false and -1 goes to both the
        // name lookup and setCurrentIndex.
        int currentIndex = model.indexOfCategory(categoryId);
        int nameResId = ElsaRixCategoryUtil.getInstance().getElsaRixNameResId(
                model.getLevelType2(), currentIndex);
        view.updateBuyButton(nameResId, !model.isPurchased() && bean != null && bean.isTryOut());
        int index = model.indexOfCategory(categoryId);
        view.setCurrentIndex(index);
    }

    @Override
    public void continueStudy() {
        if (model.isPurchased()) {
            // This is the last category with status 3. When there is none, nothing happens.
            ContinueStudyBean continueStudy = model.getContinueStudy();
            if (continueStudy != null) {
                long courseId = model.getCourseId2();
                MathRouter.buildCategoryPostcard(
                        courseId,
                        continueStudy.categoryId,
                        model.indexOfCategory(continueStudy.categoryId),
                        model.getTopicId2()
                ).navigation();
            }
        } else {
            // Courses not bought always go to the course detail page.
            openExperience();
        }
    }

    @Override
    public void onItemClick(long categoryId) {
        try {
            // Repeated fast clicks are dropped before any lookup.
            if (ClickGuard.isFastClick()) {
                return;
            }
            BoxCategoryListBean.CategoryItemBean bean = model.findCategory(categoryId);

            if (model.isPurchased()) {
                if (bean != null) {
                    if (bean.getStatus() == 3) {//已解锁，直接跳转
                        MathRouter.buildCategoryPostcard(
                                model.getCourseId2(),
                                categoryId,
                                model.indexOfCategory(categoryId),
                                model.getTopicId2()
                        ).navigation();
                    } else {
                        // A category without status 3 is unlocked on the server, and onDataLoaded
                        // then refreshes the view. The false here and the true below come back as
                        // onDataLoaded's flag.
                        model.unlockCategory(false, categoryId);
                    }
                }
            } else {
                // Unbought courses open only try-out categories. An unknown id leaves bean null
                // here; the exception is caught below, so the click only prints a stack trace.
                if (bean.isTryOut()) {
                    if (bean.getStatus() == 3) {//已解锁，直接跳转
                        MathRouter.buildCategoryPostcard(
                                model.getCourseId2(),
                                categoryId,
                                model.indexOfCategory(categoryId),
                                model.getTopicId2()
                        ).navigation();
                    } else {
                        model.unlockCategory(true, categoryId);
                    }
                } else {
                    view.showTryOutLocked();
                }
            }
            // Tracked after navigation or the unlock request has started. A null bean throws here
            // and is caught as well.
            Tracker.ElementTracker.trackElementClickPage(bean.getCategoryName(), "", "星球主页");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCourseResult(long categoryId, Intent intent) {
        // The first argument is used as the course id, and the intent is not read. loadData(false)
        // shows loading and errors if it falls back to the network.
        model.setCourseId(categoryId);
        model.loadData(false);
    }


    /**
     * 检查报告单
     */
    @Override
    public void checkReport(long courseId) {
        // Unbought courses need no report, so the pop ad is checked right away.
        if (!model.isPurchased()) {
            view.setNeedReport(false);
            loadPopAd();
            return;
        }

        long[] courseIds = new long[]{courseId};
        CheckReportReq checkReportReq = new CheckReportReq();
        checkReportReq.setCourseIds(courseIds);
        checkReportReq.setAlneFenId(courseId);
        checkReportReq.setBizType(4);
        ServiceManager.getInstance().getThemeService()
                .checkReport(checkReportReq).compose(RxHelper.handleResult()).subscribe(new HttpRxObserver<CheckReportRes>("checkReportRes") {
            @Override
            public void onSubscribed(Disposable d) {

            }

            @Override
            public void onValue(CheckReportRes checkReportRes) {
                // A report is missing. The page opens only if it was shown fewer than 2 times for
                // this course and isOlderThanOneDay holds for the last show time. Example: a count
                // of 1 with an old time opens the page, while a count of 2 loads the pop ad
                // instead, so only one of the two starts.
                if (checkReportRes != null && !checkReportRes.isReported()) {
                    view.setNeedReport(!checkReportRes.isReported());
                    int showDialogCount = AppPreferences.getMathTeacherDialogShowCount(courseId);
                    if (showDialogCount < 2 && DateTimeUtils.isOlderThanOneDay(
                            AppPreferences.getMathTeacherDialogShowTime(courseId))) {
                        view.showReportPage();
                    } else {
                        loadPopAd();
                    }
                } else {
                    view.setNeedReport(false);
                    loadPopAd();
                }

            }

            @Override
            public void onFail(Throwable t) {
                // A failed check still lets the pop ad load.
                loadPopAd();
            }

        });

    }


    @Override
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        // -1 is the default when the extra is missing, and such intents are ignored.
        long courseId = intent.getLongExtra("courseId", -1);
        NLog.info("ElsaRix", "onNewIntent -> " + courseId);
        if (courseId != -1) {
            // setCourseId is called only on a change, but the data reloads in either case.
            if (model.getCourseId2() != courseId) {
                model.setCourseId(courseId);
            }
            model.loadData(false);
        }
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onSaveInstanceState() {
        paused = true;
    }

    @Override
    public void showError(boolean firstLoad, String message) {
        // Failures during a first load, or while inactive, show nothing.
        if (!firstLoad && isActive()) {
            view.setLoading2(false);
            view.showState(true, message);
        }
    }

    @Override
    public void openStage() {
        String targetUrl = "";

        int levelType = model.getLevelType2();

        // Levels 1 and 2 choose a page; any other level type keeps the empty target.
        if (levelType == 1) {//level 1
            targetUrl = ApiUrls.baseUrl() + "mathbox/horizontal/teacher/stage1";
        } else if (levelType == 2) {//level 2
            targetUrl = ApiUrls.baseUrl() + "mathbox/horizontal/teacher/stage2";
        }

        PostcardRouter.buildLandscapeWebRoute(targetUrl,
                false, false).navigation();
    }

    @Override
    public void updateView(boolean firstLoad, boolean uploadData) {
        // Nothing is drawn while paused or destroyed.
        if (isActive()) {
            List<BoxCategoryListBean.CategoryItemBean> categoryList = model.getCategoryList2();
            // Hides the indicator that fetchCategories shows for later loads. Cache loads pass
            // uploadData false and never showed one.
            if (uploadData && !firstLoad) {
                view.setLoading2(false);
            }
            if (categoryList != null && categoryList.size() >= 1) {
                if (model.isPurchased()) {
                    if (model.isLearning()) {
                        String text = context.getResources().getString(R.string.math_right_fun_btn_continue);
                        view.setBottomButton(View.VISIBLE, false, text);
                    } else {
                        view.setBottomButton(View.GONE, false, "");
                    }
                    // The receive dialog is rebuilt on every update while the address or gift
                    // package flag is set.
                    if (model.isAddressShown() || model.isGiftPackageShown()) {
                        showReceiveDialog();
                    }
                } else {
                    String text = context.getResources().getString(R.string.math_right_fun_btn_to_buy);
                    view.setBottomButton(View.VISIBLE, true, text);
                }
                view.updateHeader(model.isPurchased(), model.getCourseId2(), model.getLevelType2(), model.getCategoryList2());
                // The model flag, not the firstLoad argument, decides whether the initial category
                // is chosen, and it is cleared once a choice is made. Example: a continue-study
                // category at index 1 selects 1; with none, index 0 is selected.
                if (model.isFirstLoad()) {
                    ContinueStudyBean bean = model.getContinueStudy();
                    if (bean != null) {
                        int index = model.indexOfCategory(bean.categoryId);
                        // If the index is -1, the flag stays set and the choice is tried again on
                        // the next update.
                        if (index != -1) {
                            view.setCurrentIndex(index);
                            int nameResId = ElsaRixCategoryUtil.getInstance().getElsaRixNameResId(
                                    model.getLevelType2(), index);
                            view.updateBuyButton(nameResId, !model.isPurchased() && bean.isTryOut);
                            model.clearFirstLoad();
                        }
                    } else {
                        view.setCurrentIndex(0);
                        BoxCategoryListBean.CategoryItemBean categoryItemBean = model.getCategoryList2().get(0);
                        int nameResId = ElsaRixCategoryUtil.getInstance().getElsaRixNameResId(
                                model.getLevelType2(), 0);
                        view.updateBuyButton(nameResId, !model.isPurchased() && categoryItemBean.isTryOut());
                        model.clearFirstLoad();
                    }
                }

            } else {
                // An empty or missing category list is shown as an error state.
                view.showState(true, "获取星球失败");
            }
        }
    }

    @Override
    public void reload() {
        // Clears the error state before the reload starts.
        view.showState(false, "");
        model.reload();
    }

    @Override
    public void recheckReport(long courseId) {
        // Unlike checkReport, this does not check the purchase and opens neither a page nor an ad.
        // It only refreshes the report flag, and a failure clears it.
        long[] courseIds = new long[]{courseId};
        CheckReportReq checkReportReq = new CheckReportReq();
        checkReportReq.setCourseIds(courseIds);
        checkReportReq.setAlneFenId(courseId);
        checkReportReq.setBizType(4);
        ServiceManager.getInstance().getThemeService()
                .checkReport(checkReportReq).compose(RxHelper.handleResult()).subscribe(new HttpRxObserver<CheckReportRes>("reCheckReportRes") {
            @Override
            public void onSubscribed(Disposable d) {

            }

            @Override
            public void onValue(CheckReportRes checkReportRes) {
                if (checkReportRes != null) {
                    view.setNeedReport(!checkReportRes.isReported());
                }
            }

            @Override
            public void onFail(Throwable t) {
                view.setNeedReport(false);
            }

        });

    }

    @Override
    public void openCommunity() {
        // The topic id is -1 when the course has no data.
        TopicRouter.buildTopicDetailRoute(model.getTopicId2()).navigation();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    public final boolean isActive() {
        return !destroyed && !paused;
    }

    public void loadPopAd() {
        // Nothing is shown when the ad is null or the request fails.
        AdMainHomeManager.getInstance().checkPopAd("MATH_BOX_INDEX")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<AdInfoBean>("checkPopAd") {
                    @Override
                    public void onValue(AdInfoBean adInfoBean) {
                        if (adInfoBean != null) {
                            view.showPopAd(adInfoBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }

                    @Override
                    public void onSubscribed(Disposable d) {

                    }
                });
    }

    public final void showReceiveDialog() {
        // An older dialog is dismissed and dropped, so only one is held at a time.
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;

        }
        // The address flag takes precedence over the gift package, for both the texts and the
        // action.
        dialog = new UpperLimitAuditionDialog.Builder(view.getContext())
                .setTitleText(model.isAddressShown() ? "您的课程教具尚未领取，快来领取吧~" : "您有一份赠品礼包尚未领取，快来领取吧~")
                .setHeightDp(168)
                .setIntroText(model.isAddressShown() ? "领取课程教具" : "领取赠品礼包")
                .setCanceledOnTouchOutside(false)
                .setListener(new UpperLimitAuditionDialog.ButtonListener() {
                    @Override
                    public void onAction() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        if (model.isAddressShown()) {
                            MathRouter.buildReceiveGiftPostcard(
                                    model.getCourseId2()
                            ).navigation();
                        } else if (model.isGiftPackageShown()) {
                            MathRouter.buildGiftPostcardByCourseName(
                                    model.getOrderNo2(),
                                    model.getCourseId2(),
                                    false
                            ).navigation();
                        }

                        view.dismissLoading();
                    }

                    @Override
                    public void dismiss() {

                    }

                }).build();
        dialog.show();
    }

}

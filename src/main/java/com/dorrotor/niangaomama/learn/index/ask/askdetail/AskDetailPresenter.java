/*
 * Loads a question detail and a banner and posts praise changes, passing results back through
 * AskDetailView. It remembers the last requested loreId and courseSymbol, so that a repeated
 * loadAskDetail with the same pair only resumes playback instead of fetching again. A failed fetch
 * resets the stored id to 0, which makes the next call fetch again. Requests go through
 * ContentRepository and the pay service, and each is subscribed with an HttpRxObserver that
 * forwards success to the view.
 */
package com.dorrotor.niangaomama.learn.index.ask.askdetail;

import android.content.Context;

import api.ContentRepository;

import app.ServiceManager;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.EducationCommonSettingReq;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class AskDetailPresenter {
    public final AskDetailView view;
    public final Context context;
    public final ContentRepository askRepository;

    /**
     * Set to 0 after a failed load; an id of 0 never counts as already loaded.
     */
    public long loreId;
    public String courseSymbol;

    public AskDetailPresenter(AskDetailView view) {
        this.view = view;
        this.context = view.getContext2();
        askRepository = ContentRepository.getInstance();
    }

    public long getLoreId() {
        return loreId;
    }

    public void setLoreId(long loreId) {
        this.loreId = loreId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    /**
     * For example, after a fetch for (5, null), calling (5, null) only resumes playback, while (5,
     * "early_gam") fetches again.
     */
    public void loadAskDetail(long loreId, String courseSymbol){
        //列表点击进入，如果id和上一次一致则不需要加载
        boolean isIdSame = getLoreId() == loreId && loreId != 0;
        // Two nulls count as a match, but null against "" does not.
        boolean isCourseId = getCourseSymbol() == null && courseSymbol == null;
        boolean isCourseIdSame = getCourseSymbol() != null && getCourseSymbol().equals(courseSymbol);
        if(isIdSame && (isCourseId || isCourseIdSame)){
            view.resumePlayback();
        } else{
            // The id and symbol are stored before the request returns; a failed request clears the
            // id so the next open reloads.
            setLoreId(loreId);
            setCourseSymbol(courseSymbol);
            askRepository.queryAskDetail(loreId, courseSymbol)
                    .subscribe(new HttpRxObserver<QueryAskDetailBean>(context, this + "getAskDetail") {
                        @Override
                        public void onFail(Throwable e) {
                            if (e instanceof ServerException) {
                                ToastUtils.showDefaultToast(((ServerException) e).getMessage());
                            }

                            // Clears only the id, so the next call fails the same-id check and
                            // retries.
                            AskDetailPresenter.this.setLoreId(0);
                            view.dismissDialog();
                        }

                        @Override
                        public void onValue(QueryAskDetailBean detail) {
                            view.showAskDetail(detail);
                        }
                    });
        }
    }

    /**
     * Sends the new status and ignores the outcome; every callback is empty.
     */
    public void sendPraise(long loreId, int currStatus) {
        askRepository.praiseAskDetail(loreId, currStatus).subscribe(new HttpRxObserver<Object>(context, this + "praiseAskDetail") {

            @Override
            public void onSubscribed(Disposable disposable) {

            }

            @Override
            public void onFail(Throwable e) {
            }

            @Override
            public void onValue(Object result) {
            }
        });
    }

    public void loadBanner() {
        //获取banner
        ServiceManager.getInstance().getPayService().queryCommonSetting(EducationCommonSettingReq.BannerResourceExtends)
                .compose(RxHelper.handleResult())
                .map(new Function<String, EarlyLeanBannerBean>() {
                    @Override
                    public EarlyLeanBannerBean apply(String bannerResource) throws Exception {
                        return JsonUtils.fromJson2(bannerResource, EarlyLeanBannerBean.class);
                    }
                })
                .subscribe(new HttpRxObserver<EarlyLeanBannerBean>(context, this + "requestBanner") {
                    @Override
                    public void onValue(EarlyLeanBannerBean result) {
                        view.showBanner(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}

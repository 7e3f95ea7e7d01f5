/*
 * Fetches the category index and the "APP_WIKI" ad resource for a BaiKeIndexView and reports each
 * result back through it. loadCategoryIndex turns the current baby info into a phase, requests
 * categories from ParentChannelRepository, and then always starts loadAdResource, so every reload
 * fetches both. The context is read once from the view when the presenter is built.
 */
package com.ralvavan.fushi.home.baike;

import android.content.Context;

import androidx.core.util.Pair;

import api.ParentChannelRepository;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryIndexRes;
import com.dorrotor.base_lib.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.resource.ResourceManager;

public class BaiKeIndexPresenter {

    public final BaiKeIndexView view;
    public final Context context;

    public BaiKeIndexPresenter(BaiKeIndexView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * Phase mapping: baby phase 0 sends 1, phase 1 sends 2, any other or null phase sends null;
     * babyId -999 overrides this to 0; no baby info sends null. Example: phase 1 with id 42 sends
     * 2, but id -999 sends 0.
     */
    public void loadCategoryIndex(Long selectId) {
        Integer phase = null;
        BabyInfo babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        if (babyInfo != null) {
            if (babyInfo.getPhase() != null) {
                switch (babyInfo.getPhase()) {
                    case 0:
                        phase = 1;
                        break;

                    case 1:
                        phase = 2;
                        break;
                }
            }

            if (babyInfo.getBabyId() == -999L) {
                phase = 0;
            }
        }
        Integer finalPhase = phase;
        ParentChannelRepository.getInstance()
                .getCategoryIndex(selectId, finalPhase)
                .subscribe(new HttpRxObserver<CategoryIndexRes>(context, this + "initTagList") {

                    @Override
                    public void onFail(Throwable e) {
                        // Both outcomes end the view's refresh first; failure then shows the
                        // exception message as a toast.
                        view.finishRefresh();

                        ToastUtils.showDefaultToast(e.getMessage());
                    }

                    @Override
                    public void onValue(CategoryIndexRes res) {
                        view.finishRefresh();

                        view.showCategories(res);
                    }
                });

        // The ad request starts right after the category request is subscribed, without waiting
        // for its result.
        loadAdResource();
    }

    public final void loadAdResource() {
        // observeOn moves the result onto the main thread before showAdPopup touches views.
        ResourceManager.getInstance().getResource("APP_WIKI")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<Pair<AdPopupHo, AdPopupDetailHo>>(context, this + "initResource") {
                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed ad load is only printed; the banner keeps its current state.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onValue(Pair<AdPopupHo, AdPopupDetailHo> result) {
                        view.showAdPopup(result);
                    }
                });
    }

}

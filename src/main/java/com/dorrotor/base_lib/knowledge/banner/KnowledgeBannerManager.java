/*
 * Singleton that fetches banners by key and opens a tapped knowledge banner.
 * getKnowledgeCategoryBanner and getCollegeColumnBanner each pass a fixed key to fetchBanners.
 * fetchBanners returns CouponApi's Observable without subscribing, so no request starts until the
 * caller subscribes. The static openBannerLink sends a banner either to a mini program or to H5
 * link dispatch.
 */
package com.dorrotor.base_lib.knowledge.banner;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.service.wx.IWXService;

import api.CouponApi;

import io.reactivex.Observable;

public class KnowledgeBannerManager {

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once across threads.
     */
    public static final class SingletonHolder {
        public static final KnowledgeBannerManager INSTANCE = new KnowledgeBannerManager();
    }

    public static KnowledgeBannerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null banner is ignored. If liteUrl or wxappId is empty, link goes to H5LinkSkipper.
     * Otherwise the service registered at "/library/wx" is looked up; when that lookup returns
     * null, nothing opens.
     */
    public static void openBannerLink(KnowledgeBannerBean.AppBannerBean bannerBean) {
        if (null == bannerBean) {
            return;
        }
        if (TextUtils.isEmpty(bannerBean.getLiteUrl()) || TextUtils.isEmpty(bannerBean.getWxappId())) {
            H5LinkSkipper.getInstance().dispatchUrl(bannerBean.getLink());
            return;
        }

        IWXService wxService = (IWXService) ARouter.getInstance()
                .build("/library/wx")
                .navigation();

        if (null != wxService) {
            wxService.openMiniProgram(bannerBean.getWxappId(), bannerBean.getLiteUrl());
        }
    }

    public KnowledgeBannerManager() {
    }

    public Observable<BannerBean> getKnowledgeCategoryBanner() {
        return fetchBanners("KNOWLEDGE_CATEGORY_BANNER");
    }

    public Observable<BannerBean> getCollegeColumnBanner() {
        return fetchBanners("COLLEGE_COLUMN_BANNER");
    }

    /**
     * The key selects which banner slot the API returns.
     */
    public final Observable<BannerBean> fetchBanners(String key) {
        return CouponApi.getInstance().fetchBanner(key);
    }
}

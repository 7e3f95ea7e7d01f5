/*
 * Static helpers that report sign-in page analytics through Tracker.CommonTracker. Each click or
 * page-view helper fills in the same page name and either a fixed page title or one from the
 * caller. trackShare passes on a builder that the caller has already filled, as
 * SignCertificateActivity.trackShareEvent does.
 */
package com.dorrotor.niangaomama.learn.sign;

import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;

import app.exposure2.Tracker;

public class SignTracker {
    /**
     * Reward clicks always use the fixed scholarship page title; only the element name varies.
     */
    public static void trackRewardClick(String elmName){
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
        builder.pageName("早教新版打卡")
                .pageTitle("打卡领取奖学金")
                .elementName(elmName);
        Tracker.CommonTracker.trackElementClickBuilder(builder);
    }

    /**
     * The page title comes from the caller, unlike the click helpers.
     */
    public static void trackPageView(String pageTitle){
        CommonAppPageViewBean.Builder builder = new CommonAppPageViewBean.Builder();
        builder.pageName("早教新版打卡")
                .pageTitle(pageTitle);
        Tracker.CommonTracker.trackPageViewBuilder(builder);
    }

    /**
     * Adds nothing to the builder; the caller must set the share method, column and position
     * before calling this.
     */
    public static void trackShare(CommonShareBean.Builder builder) {
        Tracker.CommonTracker.trackShareBuilder(builder);
    }

    /**
     * This helper and the two below differ only in their page titles, "100天", "21天" and "300天", so
     * a click is tagged with the plan length being viewed.
     */
    public static void trackElementClick100Days(String elm){
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
        builder.pageName("早教新版打卡")
                .pageTitle("100天")
                .elementName(elm);
        Tracker.CommonTracker.trackElementClickBuilder(builder);
    }

    /**
     * Same page name as the other helpers, with the 21-day title.
     */
    public static void trackElementClick21Days(String elm){
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
        builder.pageName("早教新版打卡")
                .pageTitle("21天")
                .elementName(elm);
        Tracker.CommonTracker.trackElementClickBuilder(builder);
    }

    /**
     * Same page name as the other helpers, with the 300-day title.
     */
    public static void trackElementClick300Days(String elm){
        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
        builder.pageName("早教新版打卡")
                .pageTitle("300天")
                .elementName(elm);
        Tracker.CommonTracker.trackElementClickBuilder(builder);
    }

}

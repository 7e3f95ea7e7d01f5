/*
 * Builds ARouter Postcards for the evaluation screens, putting each screen's inputs into the
 * card's extras; the caller receives the Postcard and decides what to do with it. Web-backed
 * screens get a URL made from UrlConfig.ApiUrls.baseUrl() plus a path and query. buildCpIndex goes
 * through buildIntroduction, buildGrowUp goes through buildStep, and buildReport goes through
 * buildReportResult.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.module.EvaPosterBabyInfo;

public class EvaluationRouter {

    /**
     * cp 首页
     */
    public static Postcard buildCpIndex(String ngPf) {
        String url = UrlConfig.ApiUrls.baseUrl() + "evaluation/cpindex?noSetInfoToApp=true";
        // The URL already carries a query string, so buildIntroduction can append its parameter
        // with '&'. The baby id passed on is -1.
        return buildIntroduction(url, -1, ngPf);

    }

    /**
     * 介绍页
     *
     * @param url
     * @param babyId
     * @return
     */
    public static Postcard buildIntroduction(String url, long babyId, String ngPf) {
        // _ngpf is appended with '&', so url must already contain a '?' query. A null or empty
        // ngPf leaves url unchanged.
        if (!TextUtils.isEmpty(ngPf)) {
            url = url + "&_ngpf=" + ngPf;
        }
        return ARouter.getInstance().build("/evaluation/introduction")
                .withString("url", url)
                .withLong("babyId", babyId);

    }

    /**
     * 成长测评页
     *
     * @param babyId
     * @return
     */
    public static Postcard buildGrowUp(long babyId) {
        // The baby id goes into the page URL's query and is not set as a separate extra, because
        // buildStep only takes a URL.
        String url = UrlConfig.ApiUrls.baseUrl() + "evaluation/growup?babyId=" + babyId + "&noSetInfoToApp=true";
        return buildStep(url);
    }

    /**
     * 测试页
     */
    public static Postcard buildStep(String url) {
        return ARouter.getInstance().build("/evaluation/step")
                .withString("url", url);
    }

    /**
     * 首页
     */
    public static Postcard buildHome(long babyId) {
        return ARouter.getInstance().build("/evaluation/home")
                .withLong("babyId", babyId);
    }

    /**
     * 海报页
     */
    public static Postcard buildPoster(EvaPosterBabyInfo babyRecord, String sourceType) {
        return ARouter.getInstance().build("/evaluation/poster")
                .withString("sourceType", sourceType)
                .withSerializable("babyInfo", babyRecord);
    }

    /**
     * 报告页
     *
     * @param reportId
     * @return
     */
    public static Postcard buildReport(long reportId) {
        // Same as buildReportResult with isFromStep set to false.
        return buildReportResult(reportId, false);
    }

    /**
     * 报告页
     *
     * @param reportId
     * @return
     */
    public static Postcard buildReportResult(long reportId, boolean isFromStep) {
        return ARouter.getInstance().build("/evaluation/reportResult")
                .withLong("reportId", reportId)
                .withBoolean("isFromStep", isFromStep);
    }

}

/*
 * Builds ARouter Postcards for app pages. Most routes open "/base/normalWebViewActivity" with a
 * "url" extra through buildWebPage, and the URL is built from ApiUrls plus optional query
 * parameters. Two routes go to native mall pages with typed extras instead. appendMixedParams
 * separately adds attribution parameters to an arbitrary URL string.
 */
package com.dorrotor.base_lib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.config.ApiUrls;

public class RouteHelper {

    public static Postcard buildCartPage() {
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", ApiUrls.baseUrl() + "cart");
    }

    public static Postcard buildDailyNewPage(long dailyNewItemId, String channelCode) {
        return ARouter.getInstance().build("/mall/dailyNew")
                .withLong("dailyNewItemId", dailyNewItemId)
                .withString("channelCodeMall", channelCode);
    }

    public static Postcard buildGoodsCategoryPage(long firstCategoryId, long secondCategoryId) {
        return ARouter.getInstance().build("/mall/goods_category_page_activity")
                .withLong("firstCategorySelectId", firstCategoryId)
                .withLong("secondCategorySelectId", secondCategoryId);
    }

    public static Postcard buildGoodsPage(long goodsId) {
        return buildWebPage(ApiUrls.baseUrl() + "goods/" + goodsId);
    }

    /**
     * Optional parameters are added only when present: empty strings are skipped, and formulaId is
     * sent as "recipeId" only when above 0. Note that sourceModule is sent under the key
     * "sourceUnit".
     */
    public static Postcard buildRecipePage(long goodsId, long catetoryId, String referPageName, String sourceModule, long formulaId) {
        String url = ApiUrls.goodsUrl(goodsId, catetoryId);
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(referPageName)) {
            uriBuilder.appendQueryParameter("referPageName", referPageName);
        }
        if (!TextUtils.isEmpty(sourceModule)) {
            uriBuilder.appendQueryParameter("sourceUnit", sourceModule);
        }
        if(formulaId > 0){
            uriBuilder.appendQueryParameter("recipeId", String.valueOf(formulaId));
        }
        return buildWebPage(uriBuilder.build().toString());
    }

    public static Postcard buildGoodsPageFromPost(long goodsId, boolean fromPost) {
        String url = ApiUrls.baseUrl() + "goods/" + goodsId;
        if (fromPost) {
            // The query is appended as raw text, so this assumes the goods URL has no query of its
            // own.
            url += "?source_from=community_post";
        }
        return buildWebPage(url);
    }

    public static Postcard buildWebPage(String url) {
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", url);
    }

    /**
     * 给URL添加订单归因参数
     * 如果URL中已存在相关参数，则不添加，也不修改；如果不存在，则在URL中拼接相关参数
     *
     * @param jumpUrl URL
     * @param pageId  订单归因参数
     * @return URL
     */
    public static String appendMixedParams(String jumpUrl, String pageId, String goodsId) {
        // A null or empty URL is returned as is, and so is any URL when pageId is empty.
        if (TextUtils.isEmpty(jumpUrl)) {
            return jumpUrl;
        }

        try {
            //pageId 不为空才进行添加
            if (!TextUtils.isEmpty(pageId)) {
                Uri.Builder uriBuilder = Uri.parse(jumpUrl).buildUpon();

                if (!jumpUrl.contains("mixedPageId")) {
                    uriBuilder.appendQueryParameter("mixedPageId", pageId);
                }
                if (!jumpUrl.contains("mixedGoodsId") && !TextUtils.isEmpty(goodsId)) {
                    uriBuilder.appendQueryParameter("mixedGoodsId", goodsId);
                }
                return uriBuilder.build().toString();
            }
        } catch (Exception e) {
            // On a parse or build error it logs and falls back to returning the original URL.
            NLog.e(e);
        }
        return jumpUrl;
    }
}

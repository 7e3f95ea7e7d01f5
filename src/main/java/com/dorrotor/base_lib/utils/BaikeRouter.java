/*
 * Builds postcards for baby-encyclopedia pages through the shared instance but does not navigate,
 * so the caller still has to call navigation.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 育儿百科页面的路由（Flutter 页面，见 ARouterF）。
 */
public class BaikeRouter {

    public static final BaikeRouter instance = new BaikeRouter();

    /** 百科分类（新版百科子页） */
    public Postcard buildCourseDetail(long categoryId) {
        return ARouterF.INSTANCE.skipToYuerbaikeCategory(categoryId);
    }

    /** 百科词条详情 */
    public Postcard buildWebUrl(long nodeId) {
        return ARouterF.INSTANCE.skipToYuerbaikeDetail(nodeId);
    }
}

package com.ralvavan.niangaomama.synetro.component.base;

import com.dorrotor.base_lib.synetro.MicroBabyGuideBean;
import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.synetro.MicroKnowledgeBean;
import com.dorrotor.base_lib.synetro.MicroKnowledgeDistBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.garrorex.SyneTroUtils;
import app.url.UrlProvider;

/**
 * Click handling and exposure nodes shared by the micro-page components: each tap on an image,
 * goods, course or guide item opens its target the same way wherever the item sits.
 */
public class MicroNodeUtil {

    /**
     * Opens an image item: mini program, micro page (PAGE) or link, see SyneTroUtils.navigateToImage.
     */
    public static void onMicroImageClick(BaseMicroAdapter adapter, MicroImageBean imageBean) {
        SyneTroUtils.navigateToImage(adapter, imageBean);
    }

    /**
     * Opens the goods detail page of a goods item.
     */
    public static void onMicroActionClick(BaseMicroAdapter adapter, MicroGoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        SyneTroUtils.navigateToGoods(adapter, goodsBean);
    }

    public static void onMicroKnowledgeClick(MicroKnowledgeBean knowledgeBean) {
        if (knowledgeBean == null) {
            return;
        }
        SyneTroUtils.navigateToKnowledge(knowledgeBean);
    }

    public static void onMicroKnowledgeDistClick(MicroKnowledgeDistBean knowledgeBean) {
        onMicroKnowledgeClick(knowledgeBean);
    }

    /**
     * Opens the article of a parenting guide item.
     */
    public static void onMicroBabyGuideClick(MicroBabyGuideBean guideBean) {
        if (guideBean == null) {
            return;
        }
        try {
            ArticleRouter.articleDetailPostcard(guideBean.getPostId())
                    .navigation(ActivityStackUtils.getTopActivity());
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * An image node that opens data as a link of the given type (e.g. "LINK").
     */
    public static MicroImageBean createLinkNode(String data, String type) {
        return SyneTroUtils.createImageItem(data, type);
    }

    /**
     * Exposure node of a "see more" cell; a null name means the default text.
     */
    public static UrlProvider createMicroNodeSeeMore(String url, String name) {
        return SyneTroUtils.createMoreItem(url, name);
    }

    /**
     * Exposure node of a live notice item.
     */
    public static UrlProvider createMicroNodeBeanLiveNotice() {
        MicroConvertExBean bean = new MicroConvertExBean();
        bean.setId("直播预告");
        bean.setTitle("直播预告");
        return bean;
    }
}

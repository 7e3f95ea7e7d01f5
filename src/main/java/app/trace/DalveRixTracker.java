/*
 * Builds and records one analytics event per user action on a single page, using a YieldNodeBean
 * for each event. Every method fills the same page fields with the same constant label, sets a
 * node and component name for the action, adds a click position and item id and name where it has
 * them, stamps the current time, then calls record(). A fresh bean is built on every call, and the
 * shared instance has no fields, so calls carry no state between them. Missing arguments leave the
 * matching bean fields null rather than failing.
 */
package app.trace;

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixPlaceHolderVO;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.net.res.dalverix.CookBookBean;
import com.dorrotor.base_lib.net.res.dalverix.FoodKnow;
import com.dorrotor.base_lib.net.res.dalverix.FoodMenuDetail;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class DalveRixTracker {

    /**
     * Single shared instance; it holds no state, so callers can use it from anywhere without
     * setup.
     */
    public static final DalveRixTracker instance = new DalveRixTracker();

    /**
     * The node name is built by concatenation, so a null str yields the text "null" inside it,
     * while the component name falls back to an empty string.
     */
    public final void trackPageEntry(String str) {
        YieldNodeBean yieldNodeBean = new YieldNodeBean();
        yieldNodeBean.setPageName("辅食大全主页");
        yieldNodeBean.setNodeName("辅食大全主页_" + str);
        yieldNodeBean.setCName(str != null ? str : "");
        yieldNodeBean.setPageReferType("辅食大全主页");
        yieldNodeBean.setPageType("辅食大全主页");
        // The timestamp is taken just before record(), so it marks when the event was logged
        // rather than when the bean was created.
        yieldNodeBean.setT(System.currentTimeMillis());
        yieldNodeBean.record();
    }

    public final void trackCookbookCategory(Integer num, CookBookBean bean) {
        YieldNodeBean yieldNodeBean = new YieldNodeBean();
        // Turns a zero-based list position into a one-based index, so position 0 is recorded as 1
        // and 4 as 5; a null position leaves the index unset.
        yieldNodeBean.setSIndex(num != null ? Integer.valueOf(num.intValue() + 1) : null);
        yieldNodeBean.setPageName("辅食大全主页");
        yieldNodeBean.setNodeName("食谱分类");
        yieldNodeBean.setCName("食谱分类");
        yieldNodeBean.setPageReferType("辅食大全主页");
        // A null category leaves both the item id and the item name null; the id is boxed with
        // Long.valueOf because the bean takes an object.
        yieldNodeBean.setGoodsId(bean != null ? Long.valueOf(bean.getId()) : null);
        yieldNodeBean.setGoodsName(bean != null ? bean.getTagName() : null);
        yieldNodeBean.setPageType("辅食大全主页");
        yieldNodeBean.setT(System.currentTimeMillis());
        yieldNodeBean.record();
    }

    public final void trackFeedItem(Integer num, DalveRixRecipeItemVO dalveRixRecipeItemVO) {
        YieldNodeBean yieldNodeBean = new YieldNodeBean();
        yieldNodeBean.setSIndex(num != null ? Integer.valueOf(num.intValue() + 1) : null);
        yieldNodeBean.setNodeName("辅食大全主页_feed流");
        yieldNodeBean.setCName("feed流");
        yieldNodeBean.setPageName("辅食大全主页");
        yieldNodeBean.setPageReferType("辅食大全主页");
        // The feed item id is passed as it comes from the item, with no boxing step.
        yieldNodeBean.setGoodsId(dalveRixRecipeItemVO != null ? dalveRixRecipeItemVO.getId() : null);
        yieldNodeBean.setGoodsName(dalveRixRecipeItemVO != null ? dalveRixRecipeItemVO.getTitle() : null);
        yieldNodeBean.setPageType("辅食大全主页");
        yieldNodeBean.setT(System.currentTimeMillis());
        yieldNodeBean.record();
    }

    /**
     * Placeholder entries are logged under the same node and component names as trackFeedItem, so
     * in the event data only their id and name tell the two apart.
     */
    public final void trackPlaceHolderItem(Integer num, DalveRixPlaceHolderVO dalveRixPlaceHolderVO) {
        YieldNodeBean yieldNodeBean = new YieldNodeBean();
        yieldNodeBean.setSIndex(num != null ? Integer.valueOf(num.intValue() + 1) : null);
        yieldNodeBean.setPageName("辅食大全主页");
        yieldNodeBean.setNodeName("辅食大全主页_feed流");
        yieldNodeBean.setCName("feed流");
        yieldNodeBean.setPageReferType("辅食大全主页");
        yieldNodeBean.setGoodsId(dalveRixPlaceHolderVO != null ? dalveRixPlaceHolderVO.getId() : null);
        yieldNodeBean.setGoodsName(dalveRixPlaceHolderVO != null ? dalveRixPlaceHolderVO.getName() : null);
        yieldNodeBean.setPageType("辅食大全主页");
        yieldNodeBean.setT(System.currentTimeMillis());
        yieldNodeBean.record();
    }

    public final void trackFoodKnowledge(Integer num, FoodKnow foodKnow) {
        YieldNodeBean yieldNodeBean = new YieldNodeBean();
        yieldNodeBean.setSIndex(num != null ? Integer.valueOf(num.intValue() + 1) : null);
        yieldNodeBean.setPageName("辅食大全主页");
        yieldNodeBean.setNodeName("辅食小知识");
        yieldNodeBean.setCName("辅食小知识");
        yieldNodeBean.setPageReferType("辅食大全主页");
        yieldNodeBean.setGoodsId(foodKnow != null ? Long.valueOf(foodKnow.getId()) : null);
        yieldNodeBean.setGoodsName(foodKnow != null ? foodKnow.getTitle() : null);
        yieldNodeBean.setPageType("辅食大全主页");
        yieldNodeBean.setT(System.currentTimeMillis());
        yieldNodeBean.record();
    }

    public final void trackMenuItem(Integer num, FoodMenuDetail.TagBean tagBean) {
        YieldNodeBean yieldNodeBean = new YieldNodeBean();
        yieldNodeBean.setSIndex(num != null ? Integer.valueOf(num.intValue() + 1) : null);
        yieldNodeBean.setPageName("辅食大全主页");
        yieldNodeBean.setCName("辅食餐单");
        yieldNodeBean.setNodeName("辅食大全主页_餐单");
        yieldNodeBean.setPageReferType("辅食大全主页");
        yieldNodeBean.setGoodsId(tagBean != null ? Long.valueOf(tagBean.getId()) : null);
        yieldNodeBean.setGoodsName(tagBean != null ? tagBean.getTitle() : null);
        yieldNodeBean.setPageType("辅食大全主页");
        yieldNodeBean.setT(System.currentTimeMillis());
        yieldNodeBean.record();
    }

    /**
     * The cart entry event has no position or item, so only the page, node, component and time
     * fields are set.
     */
    public final void trackCartEntry() {
        YieldNodeBean yieldNodeBean = new YieldNodeBean();
        yieldNodeBean.setPageName("辅食大全主页");
        yieldNodeBean.setNodeName("辅食大全主页_购物车");
        yieldNodeBean.setCName("购物车");
        yieldNodeBean.setPageReferType("辅食大全主页");
        yieldNodeBean.setPageType("辅食大全主页");
        yieldNodeBean.setT(System.currentTimeMillis());
        yieldNodeBean.record();
    }
}

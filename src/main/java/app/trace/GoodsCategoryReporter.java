/*
 * Records a goods-list node on the category page for one item. The category name is used as both
 * CType and page name, typeId becomes the page id, and the caller's cleaner flag is passed through
 * before record() is called.
 */
package app.trace;

import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsItem;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class GoodsCategoryReporter {
    public static final GoodsCategoryReporter INSTANCE = new GoodsCategoryReporter();

    public final void reportGoodsCategoryItem(int idx, GoodsCategoryGoodsItem item, String typeName,
                                              String typeId, boolean isCleaner) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setPageType("商品分类页");
        bean.setCName("商品列表");
        bean.setPageId(typeId);
        bean.setPageReferType("");
        bean.setGoodsId(item == null ? null : Long.valueOf(item.getGoodsId()));
        bean.setGoodsName(item == null ? null : item.getName());
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        // String.valueOf turns a missing item into the text "null" rather than leaving the test
        // fields null.
        bean.setTestId(String.valueOf(item == null ? null : item.getTestId()));
        bean.setTestStatus(String.valueOf(item == null ? null : item.getTestStatus()));
        // cIndex is the one-based item position, so idx 3 gives 4; sIndex is fixed at 2 on every
        // call.
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setSIndex(2);
        bean.setCType(typeName);
        bean.setPageName(typeName);
        bean.setNodeName("商品分类页_商品列表");
        bean.setCleaner(isCleaner);
        bean.record();
    }
}

/*
 * Contract for a goods category screen driven by another object. It receives category lists,
 * category and subcategory updates and paged goods results. It also switches pull-to-refresh and
 * load-more on and off and ends them. It inherits the BabyInfoView and ShopCartHost contracts.
 */
package app.goods.category;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsItem;
import com.dorrotor.base_lib.net.res.GoodsCategoryItem;
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem;
import com.ralvavan.niangaomama.synetro.shopcart.ShopCartHost;

import java.util.List;

public interface GoodsCategoryView extends BabyInfoView, ShopCartHost {

    void setLoadMoreEnabled(boolean enabled);

    void finishRefresh();

    void finishLoadMore();

    void setAutoLoadMoreEnabled(boolean enabled);

    void setRefreshEnabled(boolean enabled);

    /**
     * The flag tells the footer whether more goods remain to load.
     */
    void setLoadMoreFooter(boolean hasMoreGoods);

    void showToast24(String msg);

    void showNetworkError();

    void showCategories(List<GoodsCategoryItem> data);

    /**
     * Replaces or reloads the category at the given precedePosition.
     */
    void updateCategory(int precedePosition, boolean isReload, GoodsCategoryItem categoryItem);

    void updateSubCategory(int precedePosition, GoodsCategorySubItem data, boolean isReload);

    /**
     * The loadMore flag says whether this page adds to the goods already shown for subItem or
     * replaces them.
     */
    void showGoodsList(BaseListResponse<GoodsCategoryGoodsItem> data, boolean loadMore, GoodsCategorySubItem subItem);

}

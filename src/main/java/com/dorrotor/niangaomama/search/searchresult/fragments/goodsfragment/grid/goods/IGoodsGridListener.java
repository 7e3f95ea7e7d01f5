/*
 * Callback through which a grid cell asks its owner to open a goods bean's detail page.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.grid.goods;

import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.common.adapter.IBaseListener;

public interface IGoodsGridListener extends IBaseListener {

    void openGoodsDetailPage(MallItemBean newItemBean);

}

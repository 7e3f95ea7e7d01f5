/*
 * Callback a goods grid row uses to ask its host to open one item's detail page.
 */
package com.dorrotor.base_lib.common.grid.goods;

import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.common.adapter.IBaseListener;

/**
 * 商品宫格的点击。
 */
public interface IGridGoodsListener extends IBaseListener {

    void openGoodsDetailPage(MallItemBean bean);
}

/*
 * Gives the shared pick-fragment base a mall search presenter and a goods-specific empty-result
 * layout, through the base's two overridable hooks.
 */
package com.dorrotor.app.post.picktag.goods;

import app.search2.MallSearchPresenter;

import com.dorrotor.app.post.picktag.base.PickBaseFragment;
import com.ralvavan.niangaomama.R;

public class PickGoodsFragment extends PickBaseFragment<MallSearchPresenter> {
    @Override
    public MallSearchPresenter createPresenter() {
        return new MallSearchPresenter(this);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_search_result_empty_goods;
    }
}

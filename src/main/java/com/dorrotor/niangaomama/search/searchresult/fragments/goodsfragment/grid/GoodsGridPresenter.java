/*
 * Drives the goods search grid: it takes the grid helper and context from the view, derives one
 * image height, and fills a BaseAdapter with one GoodsGridViewBinder per goods bean.
 * getMultiGridAdapter must run before init or finishLoadMore, since both write to the adapter it
 * creates. Item clicks return through IGoodsGridListener and reach the view as a detail URL.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.grid;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.grid.goods.GoodsGridViewBinder;
import com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.grid.goods.IGoodsGridListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridPresenter implements GoodsGridContract.Presenter, IGoodsGridListener {

    private GoodsGridContract.View mView;
    private BaseAdapter multiGridAdapter;
    private int imageHeight;

    public GoodsGridPresenter(GoodsGridContract.View view) {
        this.mView = view;

        GridLayoutHelper gridLayoutHelper = view.getGridLayoutHelper();
        int horizontalHeight = 0;
        int horizontalPadding = 0;
        // 计算图片图片宽度 = （屏幕宽度 - 左右间隔 - paddingleft - padingright）/2
        horizontalHeight = gridLayoutHelper.getHGap();
        horizontalPadding = gridLayoutHelper.getPaddingLeft() + gridLayoutHelper.getPaddingRight();
        // 图片高度 = （屏幕宽度 - 左右间隔 - paddingleft - padingright）/2
        imageHeight = (ScreenUtils.getScreenWidth(view.getViewContext()) - horizontalHeight - horizontalPadding) / 2;
    }

    /**
     * 初始化
     */
    public void init(List<MallItemBean> beanList) {
        wrapperDataAndNotify(beanList);
    }

    /**
     * 为vlayout 生成mAdapter对象
     *
     * @return
     */
    @Override
    public RecyclerView.Adapter getMultiGridAdapter() {
        // Each call builds a new adapter and replaces the stored one, so later data updates go
        // only to the most recently returned adapter.
        multiGridAdapter = new BaseAdapter(mView.getViewContext(), mView.getGridLayoutHelper());
        return multiGridAdapter;
    }

    /**
     * 完成加载更多方法
     *
     * @param beanList
     */
    public void finishLoadMore(List<MallItemBean> beanList) {
        wrapperDataAndNotify(beanList);
    }

    /**
     * 合并数据并 notifyDataSetChange
     *
     * @param beanList
     */
    private void wrapperDataAndNotify(List<MallItemBean> beanList) {
        List<BaseViewBinder> datas = new ArrayList<>();
        if (!CollectionUtils.isEmpty(beanList)) {
            for (MallItemBean bean : beanList) {
                GoodsGridViewBinder viewBinder = new GoodsGridViewBinder(mView.getViewContext(), bean, this, imageHeight);
                datas.add(viewBinder);
            }
        }
        // The adapter's list is replaced by binders for beanList alone, so each call shows only
        // the list it is given, and a null or empty list clears the grid.
        multiGridAdapter.setDataList(datas);
        multiGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void openGoodsDetailPage(MallItemBean bean) {
        if (bean == null) {
            return;
        }

        mView.openGoodDetail(bean.url);
    }
}

/*
 * Builds the goods section of the combined search results as a vlayout grid. The list size fixed
 * at construction decides everything. One item gets a one-column grid with the wide layout and
 * AllGoodViewHolder1. More items get a three-column grid with the compact layout and
 * AllGoodViewHolder2, capped at three cells. Each bind also registers the row view with
 * ExposureTracker under the section index.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter.all;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all.AllGoodViewHolder1;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all.AllGoodViewHolder2;

import java.util.List;

public class AllGoodAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<MallItemBean> contents;
    private Context context;
    private GridLayoutHelper gridLayoutHelper;
    private int index;
    /**
     * Starts at 1, so an empty list is treated like the one-item case; otherwise it takes the
     * list's size.
     */
    private int listSize = 1;

    public AllGoodAdapter(Context context, List<MallItemBean> contents, int index) {
        this.contents = contents;
        // contents must not be null, since size() is called before any check.
        if (contents.size() > 0) {
            listSize = contents.size();
        }
        this.context = context;
        this.index = index;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // With two items, the three-column grid leaves its third cell empty, because auto-expand
        // is turned off below.
        if (listSize == 1) {
            gridLayoutHelper = new GridLayoutHelper(1);
        } else {
            gridLayoutHelper = new GridLayoutHelper(3);
        }
        //设置子元素是否自动拉伸占满一行，如设置横向三个子元素，若前两个占满一行，第三个元素则不占满一行
        gridLayoutHelper.setAutoExpand(false);
        //设置背景颜色
        gridLayoutHelper.setBgColor(Color.WHITE);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same listSize test as onCreateLayoutHelper, so the column count and the holder
        // type always agree.
        if (listSize > 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_all_result_item_good2, parent, false);
            return new AllGoodViewHolder2(view, context);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.search_all_result_item_good1, parent, false);
            return new AllGoodViewHolder1(view, context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MallItemBean itemBean = contents.get(position);
        if (holder instanceof AllGoodViewHolder1) {
            ((AllGoodViewHolder1) holder).bindItemData(itemBean, position);
        } else if (holder instanceof AllGoodViewHolder2) {
            ((AllGoodViewHolder2) holder).bindItemData(itemBean, position);
        }
        //tracker
        initTracker(holder, position, itemBean);
    }

    private void initTracker(@NonNull RecyclerView.ViewHolder holder, int position, MallItemBean bean) {
        // The exposure position is 1-based, so the first cell reports 1; the test id and status
        // are added only when present.
        NativeConvertExSearchBean nativeConvertBean = new NativeConvertExSearchBean("搜索结果页_全部",
                bean.name, String.valueOf(bean.id), "商品", position + 1,bean.url);
        if (bean.getTestStatus()!=null) {
            nativeConvertBean.setTest_status(String.valueOf(bean.getTestStatus()));
        }
        if (bean.getTestId()!=null) {
            nativeConvertBean.setTest_id(String.valueOf(bean.getTestId()));
        }
        ExposureTracker.newInstance().initExposureNativeView(holder.itemView,
                index, nativeConvertBean);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at three cells: sizes 1 and 2 map to themselves, and any larger list, e.g.
        // 7, shows 3.
        return contents == null || contents.size() == 0 ? 0 : listSize == 1 ? 1 : listSize == 2 ? 2 : 3;
    }

    /**
     * Does nothing; the list is fixed at construction.
     */
    public void setListData() {
    }
}

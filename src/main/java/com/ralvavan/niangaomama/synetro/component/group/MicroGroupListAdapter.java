/*
 * Outer vlayout adapter for a component that always renders one row holding a nested grid of group
 * items. Each bind builds a MicroGroupRecyclerAdapter over the component data and attaches it with
 * a non-scrolling grid manager. It also registers this adapter as the nested adapter's parent
 * listener and paints the row container with the bean's border color. The nested adapter calls
 * back into this adapter for exposure reporting and navigation. The layout helper is a
 * LinearLayoutHelper that is created once and then reused.
 */
package com.ralvavan.niangaomama.synetro.component.group;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.MyGridLayoutManager;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;

public class MicroGroupListAdapter extends BaseMicroAdapter<MicroGroupListBean, MicroGroupListViewHolder> {

    public MicroGroupListAdapter(Context context, MicroGroupListBean microGroupBean) {
        super(context, microGroupBean);
    }

    /**
     * The count is fixed at one row; the nested grid inside that row holds the actual items.
     */
    @Override
    public int getItemCount() {
        // 此处的item数量指的是组件内部自己设置的item，默认为1
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MicroGroupListViewHolder holder, int position) {
        // Without component data nothing is bound, and the holder keeps whatever it showed before.
        if (componentData == null) {
            return;
        }
        // (组件中嵌组件，自己对数据进行处理，只处理自己的布局和控件)

        BaseMicroRecyclerAdapter<MicroGroupRecyclerViewHolder> recyclerAdapter = new MicroGroupRecyclerAdapter(context, this.componentData, this);
            // A new nested adapter and grid manager are built on every bind. The filtering in the
            // nested constructor runs again each time. The span count is the column value, or
            // three when that value is below one.
            MyGridLayoutManager manager = new MyGridLayoutManager(context, this.componentData.getColumn() < 1 ? 3 : this.componentData.getColumn());

            // Scrolling is turned off so the grid does not scroll independently of the outer list.
            manager.setScrollEnabled(false);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(recyclerAdapter);

            //设置嵌套组件的父组件监听器
            recyclerAdapter.setParentListener(this);
            // Color.parseColor throws on a string it cannot read, such as "#12". The catch then
            // uses the same default color as the empty case.
            if (!TextUtils.isEmpty(componentData.getBorderColor())) {
                try {
                    holder.container.setBackgroundColor(Color.parseColor(componentData.getBorderColor()));
                } catch (Exception e) {
                    holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.base_FF5757));
                    e.printStackTrace();
                }
            } else {
                holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.base_FF5757));
            }
    }

    @NonNull
    @Override
    public MicroGroupListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.library_micro_group_list, parent, false);
        return new MicroGroupListViewHolder(v);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // 指定布局，注意：可以对layoutHelper对象进行参数修改
        if (layoutHelper == null) {
            // The helper is created on the first request and returned on every later call, so
            // changes made to it persist.
            layoutHelper = new LinearLayoutHelper();
        }
        return layoutHelper;
    }
}

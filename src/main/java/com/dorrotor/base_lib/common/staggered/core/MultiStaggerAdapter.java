/*
 * Adapter for the staggered grid. It stores a copy of each list it is given, and a list of exactly
 * one item first gets an extra StaggerFixAdapter entry appended.
 */
package com.dorrotor.base_lib.common.staggered.core;

import android.content.Context;

import adapter.RecyclerItem;

import app.adapter.StaggerFixAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiStaggerAdapter extends BaseAdapter {

    public MultiStaggerAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }


    /**
     * 设置数据
     */
    @Override
    public void setItems(List<RecyclerItem> list) {
        // The extra entry is added to the caller's list itself, before the copy below is made.
        if (CollectionUtils.sizeOf(list) == 1) {
            list.add(new StaggerFixAdapter());
        }

        // The adapter keeps its own copy, so later changes to the caller's list do not reach the
        // adapter's items.
        items = new ArrayList<>(list);
    }

}

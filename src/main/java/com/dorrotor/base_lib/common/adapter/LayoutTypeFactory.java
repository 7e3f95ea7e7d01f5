/*
 * A single shared two-way map between layout resource ids and small view-type numbers.
 * getLayoutType assigns a number the first time it sees a layout, and getLayoutId reverses that
 * mapping. SparseArray has no locking.
 */
package com.dorrotor.base_lib.common.adapter;

import android.util.SparseArray;

public class LayoutTypeFactory {
    private static final LayoutTypeFactory ourInstance = new LayoutTypeFactory();

    public static LayoutTypeFactory getInstance() {
        return ourInstance;
    }

    private LayoutTypeFactory() {
    }

    private SparseArray<Integer> layoutTypeIdMap = new SparseArray<>();
    private SparseArray<Integer> layoutIdTypeMap = new SparseArray<>();

    public int getLayoutId(int layoutType) {
        Integer layoutId = layoutTypeIdMap.get(layoutType);
        if (layoutId == null) {
            // This is thrown for any type number that getLayoutType has not handed out before.
            throw new IllegalArgumentException("找不到指定布局 layoutType：" + layoutType);
        }
        return layoutId.intValue();
    }

    public int getLayoutType(int layoutId) {
        Integer type = layoutIdTypeMap.get(layoutId);
        if (type == null) {
            //根据layoutId布局找不到type的话，说明该类型布局还没有注册，需要分配type并注册
            type = layoutIdTypeMap.size() + 1;
            layoutIdTypeMap.put(layoutId, type);
            layoutTypeIdMap.put(type, layoutId);
        }
        return type;
    }

}

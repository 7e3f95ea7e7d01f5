package com.dorrotor.base_lib.utils;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * vLayout 多 helper 多布局 辅助接口
 */
public interface LayoutItemProvider {
    /**
     * Number of adapter items the returned layout helper arranges.
     */
    int getItemCount();

    LayoutHelper getLayoutHelper();
}

/*
 * Host callbacks for the initial search page: one for when an entry is picked, and one to clear
 * the entries.
 */
package com.dorrotor.base_lib.common.search.adapter;

import com.dorrotor.base_lib.common.adapter.IBaseListener;

/**
 * 搜索初始页（历史、热门词）的点击。
 */
public interface SearchInitialListener extends IBaseListener {

    void onInitialItemClick(String keyword, boolean clearVisible);

    void clearInitial();
}

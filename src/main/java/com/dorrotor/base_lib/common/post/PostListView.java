/*
 * View contract the presenter drives on top of MultiStaggerView: post totals, load-more toggling
 * and ending a refresh.
 */
package com.dorrotor.base_lib.common.post;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;

public interface PostListView extends MultiStaggerView {
    void setEssenceCount(int count);
    void setPublishCount(int count);
    void setEnableLoadMore(boolean flag);
    void finishRefresh();
}

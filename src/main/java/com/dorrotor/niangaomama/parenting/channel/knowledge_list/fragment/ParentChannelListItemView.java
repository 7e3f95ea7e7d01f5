/*
 * Callbacks the presenter uses to deliver the first, refreshed and next pages of a category list,
 * and to stop the refresh indicator.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list.fragment;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.parent_channel.NodeListRes;

public interface ParentChannelListItemView extends BabyInfoView {

    void showFirstPage(NodeListRes nodeListRes);

    void showRefreshData(NodeListRes nodeListRes);

    void showMoreData(NodeListRes nodeListRes);

    void finishRefresh();

}

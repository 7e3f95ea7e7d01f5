/*
 * Contract through which the presenter hands a loaded category list to its screen, on top of what
 * BabyInfoView declares.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.parent_channel.CategoryListRes;

public interface ParentChannelListView extends BabyInfoView {
    void showCategoryList(CategoryListRes categoryListBean);

}

/*
 * Contract for the knowledge list screen: the presenter's init takes a category label, and the
 * view receives a CategoryListRes to build its category list.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryListRes;

public interface ParentChannelListContract {

    interface View extends BaseView{
        void initCategoryListView(CategoryListRes data);
    }

    interface Presenter {
        void init(long categoryLabel);
    }
}

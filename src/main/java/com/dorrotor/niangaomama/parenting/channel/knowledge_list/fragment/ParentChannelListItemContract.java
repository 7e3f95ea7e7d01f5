/*
 * Contract for a paged node list inside the knowledge list. The presenter's init, refresh and
 * loadMore each take a category label. The view receives the first page, a refreshed page or an
 * appended page, and is told when a refresh has finished.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list.fragment;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.parent_channel.NodeListRes;

public interface ParentChannelListItemContract {

    interface View extends BaseView {

        void initData(NodeListRes data);

        void refreshData(NodeListRes data);

        void loadMoreSuccess(NodeListRes data);

        void finishRefresh();

    }

    interface Presenter{
        void init( long categoryLabel);

        void refresh( long categoryLabel);

        void loadMore( long categoryLabel);
    }
}

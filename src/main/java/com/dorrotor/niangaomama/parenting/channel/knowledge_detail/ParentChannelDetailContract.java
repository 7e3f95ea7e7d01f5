/*
 * Contract pairing the knowledge detail screen's view and presenter. Each presenter method takes a
 * node id: init for the page load, and collect and praise with a boolean flag. The view receives
 * the node detail, the collect and praise states and a list of recommended nodes.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;

import java.util.List;

public interface ParentChannelDetailContract {

    interface View extends BaseView {

        void initPageData(NodeDetailRes data);

        void initCollectView(boolean collect);

        void initPraiseView(boolean praise);

        void initRecommendViewData(List<NodeRecommendRes> resList);
    }

    interface Presenter {
        void init(long nodeId);

        void collect(long nodeId, boolean collect);

        void praise(long nodeId, boolean praise);
    }
}

/*
 * Display callbacks the presenter calls as detail, recommendation, praise and collect results
 * arrive; the presenter's context comes from getContext2, inherited through BabyInfoView.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;

import java.util.List;

public interface ParentChannelDetailView extends BabyInfoView {
    void showDetail(NodeDetailRes detail);

    void showRecommendList(List<NodeRecommendRes> recommends);

    void showCollectState(boolean isCollect);

    void showPraiseState(boolean isPraise);
}

package com.ralvavan.live.play.live_list;

import baby.profile.BabyInfoView;

/**
 * List screen contract. It adds load-more start and finish callbacks to BabyInfoView.
 */
public interface LiveListView extends BabyInfoView {

    void loadMore();

    void finishLoadMore();
}

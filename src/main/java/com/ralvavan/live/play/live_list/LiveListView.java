package com.ralvavan.live.play.live_list;

import baby.profile.BabyInfoView;

/**
 * List screen contract. It adds refresh and load-more finish callbacks to BabyInfoView.
 */
public interface LiveListView extends BabyInfoView {

    void hideRefreshing();

    void finishLoadMore();
}

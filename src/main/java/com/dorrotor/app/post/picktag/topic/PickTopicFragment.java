/*
 * Gives the shared pick-fragment base a topic search presenter and a topic-specific empty-result
 * layout, through the base's two overridable hooks.
 */
package com.dorrotor.app.post.picktag.topic;

import com.dorrotor.app.post.picktag.base.PickBaseFragment;
import com.ralvavan.niangaomama.R;

import topic2.TopicSearchPresenter;

public class PickTopicFragment extends PickBaseFragment<TopicSearchPresenter> {
    @Override
    public TopicSearchPresenter createPresenter() {
        return new TopicSearchPresenter(this);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_search_result_empty_topic;
    }
}

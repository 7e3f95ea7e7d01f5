/*
 * Single host callback for a topic card. It receives the card's bean, which carries the topic id.
 */
package com.dorrotor.base_lib.common.staggered.topic;

import com.dorrotor.base_lib.common.adapter.IBaseListener;

/**
 * 瀑布流话题卡片的点击。
 */
public interface ITopicStaggerListener extends IBaseListener {

    void openTopicPage(MultiStaggerTopicBean bean);
}

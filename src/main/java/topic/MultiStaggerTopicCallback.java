/*
 * Listener, extending BaseListener, notified with a loaded MultiStaggerTopicBean.
 */
package topic;

import com.dorrotor.base_lib.common.staggered.topic.MultiStaggerTopicBean;

import base.BaseListener;

public interface MultiStaggerTopicCallback extends BaseListener {

    void onTopicLoaded(MultiStaggerTopicBean multiStaggerTopicBean);

}

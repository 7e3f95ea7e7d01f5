/*
 * Declares what CourseInteractionPresenter needs from the screen: showing user, topic and comment
 * data, toasts and progress, toggling input, and reporting added, removed or newly loaded
 * comments. It extends BabyInfoView and redeclares showContent and getContext2; the presenter
 * reads the context from getContext2 only once, in its constructor.
 */
package com.dorrotor.lib.base.component.courseinteraction;

import android.content.Context;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;

import java.util.ArrayList;

public interface CourseInteractionView extends BabyInfoView {
    void setUserInfo(UserInfo userInfo);

    void showTopicDetail(TopicDetailBean topicDetailBean);

    void showToast(String msg);

    void setTopicAvailable(boolean hasSubject);

    void setInputEnabled(boolean enabled);

    void setHasComments(boolean hasComments);

    void onCommentsLoaded(ArrayList<KnowledgeCommentBean> commentBeans);

    void onMoreCommentsLoaded(ArrayList<KnowledgeCommentBean> response);

    /**
     * like is the state to restore: the presenter passes the opposite of the value it tried to
     * set.
     */
    void rollbackLike(long id, long userId, boolean like);

    void setCommentTotal(int totalNumber);

    void onCommentAdded(KnowledgeCommentBean commentBean);

    void onCommentRemoved(long id);

    void showProgress(String content);

    void hideProgress();

    @Override
    void showContent();

    @Override
    Context getContext2();
}

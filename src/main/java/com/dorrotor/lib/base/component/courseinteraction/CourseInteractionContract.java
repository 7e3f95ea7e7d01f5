/*
 * Declares the view and presenter sides of a course interaction screen. The presenter loads the
 * screen's data, takes course updates, sends, replies to, removes and likes comments, and pages in
 * more. The view receives the results as user info, a topic board, comment floor changes, like
 * states and counts, plus toasts, loading and keyboard state.
 */
package com.dorrotor.lib.base.component.courseinteraction;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.common.component.comment.floor.bean.CCommentFloorBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import java.util.ArrayList;

public interface CourseInteractionContract {
    /**
     * Implemented by the screen; each method is a result or state change pushed to it by the
     * presenter side.
     */
    interface View extends BaseView {

        Context getViewContext();
        void showContent();

        void updateUserInfoAdapter(UserInfo userInfo);
        void updateTopicBoard(TopicDetailBean topicDetailBean);

        void initCommendFloor(ArrayList<KnowledgeCommentBean> commentBeans);
        void addCommendFloor(ArrayList<KnowledgeCommentBean> commentBeans);
        void addCommentFloor(KnowledgeCommentBean commentBean);
        void removeCommendFloor(long commentId);
        void updateCommentLikeStatus(long commentId, long loginId, boolean isLike);
        void setCommentTotalNum(int total);

        void showRelationTopic(boolean s);

        void toast(String msg);
        void startLoading(String msg);
        void stopLoading();
        void showSoftKeyboard(boolean s);

        void operateCommentTotalNum(boolean add);
    }

    /**
     * Comments are addressed by a long id, the same kind of id the View takes in
     * removeCommendFloor and updateCommentLikeStatus.
     */
    interface Presenter {
        void initData();
        void updateCourseBean(CourseDetailBean bean);

        void sendComment(String content);
        void replyComment(String content, CCommentFloorBean floorBean);

        void removeComment(long commentId);
        void likeComment(long commentId, long loginId, boolean isLike);

        void loadMore();
    }
}

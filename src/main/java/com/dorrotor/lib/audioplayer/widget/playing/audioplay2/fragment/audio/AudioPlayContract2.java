/*
 * Declares the contract between the audio-play fragment's presenter and its view. The presenter
 * side covers loading and paging, comments (send, reply, like, remove) and the banner. The view
 * side receives comment lists and counts, like state, topic details, user info, the banner, and
 * loading and keyboard state.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.common.component.comment.floor.bean.CCommentFloorBean;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import java.util.ArrayList;

public interface AudioPlayContract2 {

    interface Presenter {

        void initData();

        void updateCourseBean(CourseDetailBean detailBean);

        void loadMore();

        /**
         * 初始化评论区域
         */
        void doInitComment();

        void loadAudioPlayingBanner(AudioBean audioBean);

        /**
         * 发送评论
         */
        void sendComment(String content);

        /**
         * 回复评论
         */
        void replyComment(String content,CCommentFloorBean detailBean);

        /**
         * Takes the same three values as the view's updateCommentLikeStatus, so a like result can
         * be passed straight on to the view.
         */
        void likeComment(long commentId, long userId,boolean isLike);

        /**
         *删除评论
         */
        void removeComment(long commentId);

    }

    interface View extends BaseView {

        void refreshFinish();

        void finishLoadMore();

        /**
         * 初始化评论列表
         * @param detailBeanArrayList
         */
        void initCommendFloor(ArrayList<KnowledgeCommentBean> detailBeanArrayList);

        void addCommendFloor(ArrayList<KnowledgeCommentBean> detailBeanArrayList);

        /**
         * Takes a single comment, while the neighbouring methods take whole lists.
         */
        void addCommentFloor(KnowledgeCommentBean commentBean);

        void refreshAllComment(ArrayList<KnowledgeCommentBean> detailBeanArrayList);

        /**
         * 更新评论的点赞状态
         * @param commentId
         * @param userId
         * @param like
         */
        void updateCommentLikeStatus(long commentId, long userId,boolean like);

        void removeCommendFloor(long commentId);


        /**
         * 显示主题
         */
        void showRelationTopic(boolean isShow);

        /**
         * 设置评论总条数
         */
        void setCommentAmount(int commentAmount);

        /**
         * 更新主题详情
         * @param detailBean
         */
        void updateTopicBoard(TopicDetailBean detailBean);

        void showSoftKeyboard(boolean isShow);


        void updateUserInfoAdapter(UserInfo userInfo);

        void showBanner(AudioPlayBannerBean.ImageBean imageBean);

        void toast(String msg);

        void startLoading(String msg);

        void stopLoading();

        @Override
        void showContent();
    }
}

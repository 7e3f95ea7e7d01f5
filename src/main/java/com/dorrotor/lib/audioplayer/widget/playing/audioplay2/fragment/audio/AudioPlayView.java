/*
 * Screen callbacks through which AudioPlayPresenter2 pushes user, comment, topic, banner, like and
 * loading state. getContext2 and dismissDialog, which the presenter calls, are inherited from
 * BabyInfoView's side, as is the overridden showContent.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;

import java.util.ArrayList;

public interface AudioPlayView extends BabyInfoView {

    void showUserInfo(UserInfo bean);

    void showCommentCount(int commentCount);

    /**
     * Receives null when the banner fails to load or is not eligible, and the image otherwise.
     */
    void showBanner(AudioPlayBannerBean.ImageBean image);

    void showTopicDetail(TopicDetailBean topicDetailBean);

    void setTopicTabVisible(boolean visible);

    void hideLoading();

    @Override
    void showContent();

    void removeCommentView(long commentId);

    void finishLoadMore();

    void showProgress(String progress);

    void setCommentInputEnabled(boolean isInputEnabled);

    void showLoading();

    void showCommentList(ArrayList<KnowledgeCommentBean> list);

    void insertComment(KnowledgeCommentBean comment);

    void appendCommentList(ArrayList<KnowledgeCommentBean> list);

    /**
     * isLiked is the state to restore, which the presenter passes as the opposite of the requested
     * like.
     */
    void revertLikeState(long commentId, long replyId, boolean isLiked);

    void showToast(String msg);
}

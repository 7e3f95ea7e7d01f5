/*
 * Declares a presenter and view for a topic's post list. The presenter is initialised with a topic
 * id, likes or unlikes posts and loads further pages. The view gets post batches, messages and
 * refresh or load-more state.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.PostItemBean;

import java.util.ArrayList;

public interface MathInteractionContract {
    interface Presenter {

        void init(long topicId);

        /**
         * The parameters match MathClickListener.setLikePost, so a row's like action can pass its
         * values straight through.
         */
        void likePost(long postId, long cid, int position, boolean isLike);

        void loadMoreData();
    }

    interface View extends BaseView {

        void setPostList(ArrayList<PostItemBean> data, boolean isClear);

        void showMsg(String msg);

        void refreshFinish();

        void finishLoadMore();

        void setEnableLoadMore(boolean enableLoadMore);
    }
}

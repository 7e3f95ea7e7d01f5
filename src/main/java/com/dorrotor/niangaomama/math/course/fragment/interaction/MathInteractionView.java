/*
 * Callbacks the presenter uses to show messages, end refresh and load-more, switch load more on or
 * off and display posts.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.PostItemBean;

import java.util.ArrayList;

public interface MathInteractionView extends BabyInfoView {

    void showToast17(String msg);

    void finishRefresh();

    void setEnableLoadMore(boolean isEnable);

    void showPosts(ArrayList<PostItemBean> articles, boolean isAppend);

    void finishLoadMore();
}

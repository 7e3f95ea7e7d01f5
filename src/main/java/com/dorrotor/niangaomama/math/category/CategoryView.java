/*
 * View contract the category presenter drives. It extends TrainPageView with callbacks for the
 * loaded category course, unlock results, toast messages and topic posts.
 */
package com.dorrotor.niangaomama.math.category;

import android.content.Context;

import app.trainview.TrainPageView;

import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.NextCategoryBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;

import java.util.List;

public interface CategoryView extends TrainPageView {
    void showCategoryCourse(CategoryCourseBean categoryCourse);

    /**
     * position is the index at which the next category is opened.
     */
    void showUnlockSuccess(Boolean success, NextCategoryBean nextCategoryBean, int position);

    void showToast(String message);

    void showTopics(long topicId, List<TopicPostListItemBean> topicPostListItemBeans);

}

/*
 * MVP contract for the math category screen. The View receives category data, topic posts for a
 * flipper and open-next-category results. The Presenter handles loading, community clicks and
 * navigation to a course or the next category.
 */
package com.dorrotor.niangaomama.math.category;

import android.content.Context;

import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.NextCategoryBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.niangaomama.math.base.IBaseView;

import java.util.List;

public interface MathCategoryContract {

    interface View extends IBaseView {
        //初始化列表数据
        void initCategoryData(CategoryCourseBean categoryCourseBean);

        /**
         * The topic id comes with the post list so the view can tie the posts to their topic.
         */
        void updateFlipperTopic(long topicId, List<TopicPostListItemBean> topicSinglePostFlipperBeanList);

        Context getViewContext();

        void toast(String msg);

        /**
         * Boolean is boxed here, so the caller may pass null.
         */
        void showCategoryOpen(Boolean isLastCategoryEndFree, NextCategoryBean nextCategoryBean, int courseType);
    }

    interface Presenter {
        void init();

        void onCommunityClick();

        // 社区点击跳转
        void onCommunityItemClick(long postId);

        /**
         * Loads the topic posts for this category, which the view receives through
         * updateFlipperTopic.
         */
        void initTopicListData(long categoryId);

        // 跳转到课程
        void openCourse(long courseId, long categoryId, long courseType, int level, int categoryPosition);

        // 跳转到下个分类
        void openNextCategory(CategoryCourseBean categoryCourseBean, int mPosition);
    }
}

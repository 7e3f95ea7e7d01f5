/*
 * Declares the data source behind the course home screen. The presenter sets the current course
 * id, asks for a load or reload, and then reads that course's purchase state, categories, topics
 * and display flags. unlockCategory changes one category's state on the server.
 */
package com.dorrotor.niangaomama.math.home;

import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;

import java.util.List;

public interface ElsaRixModel {

    boolean isPurchased();
    long getCourseId2();
    void setCourseId(long courseId);
    long getTopicId2();
    String getOrderNo2();
    ContinueStudyBean getContinueStudy();
    BoxCategoryListBean.CategoryItemBean findCategory(long categoryId);
    boolean isGiftPackageShown();
    boolean isLearning();
    void unlockCategory(boolean open, long categoryId);
    List<BoxCategoryListBean.CategoryItemBean> getCategoryList2();
    int getLevelType2();
    void reload();
    int indexOfCategory(long categoryId);
    List<TopicPostListItemBean> getTopicList2();
    void loadData(boolean firstLoad);
    boolean isAddressShown();
    void clearFirstLoad();
    boolean isFirstLoad();

}

/*
 * Callbacks from category list items for navigation and for the result of checking whether a
 * category is open, not open, needs buying or can be opened.
 */
package com.dorrotor.niangaomama.math.category.recycler;

import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.NextCategoryBean;

public interface CategoryRecyclerItemListener {
    void skipToMathCourseDetailPage(long courseId);

    /**
     * Identifies the lesson by camera, course, course order and index code.
     */
    void skipToLearnPage(long cameraId, long courseId, int courseType, long courseOrder, String indexCode);

    void CategoryHasOpen(NextCategoryBean nextCategoryBean);

    void CategoryNotOpen(String title);

    void CategoryNeedBuy();

    void CategoryCanOpen(CategoryCourseBean categoryCourseBean);

    void skipToLearnPageAndUnlock(long cameraId, long courseId, long order, int unlockType);

}

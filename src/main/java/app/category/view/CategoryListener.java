/*
 * Callbacks for category browsing: a loaded next category, subcategory and page positions keyed by
 * category, subcategory and course ids, a selected category, a loaded course, a keyword, and empty
 * data.
 */
package app.category.view;

import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.NextCategoryBean;

public interface CategoryListener {

    void onNextCategoryLoaded(NextCategoryBean category);

    void onSubcategoryLoaded(long categoryId, long subcategoryId, long mappingCourseId, int index);

    void onPageLoaded(long categoryId, long subcategoryId, int mappingCourseId, long courseId, String courseName);

    void onCategoryIdSelected(long categoryId);

    void onCourseLoaded(CategoryCourseBean course);

    void onKeywordSet(String keyword);

    void onDataEmpty();
}

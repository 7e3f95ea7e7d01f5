/*
 * Callback that receives a course's category list to display.
 */
package course.callback;

import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;

public interface CategoryListener {
    void showCategoryList(FollowReadCourseDetailBean.CategoryListBean categoryListBean);

}

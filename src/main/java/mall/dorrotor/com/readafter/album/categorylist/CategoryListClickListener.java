/*
 * Callback that passes a clicked category item of a course detail to its handler.
 */
package mall.dorrotor.com.readafter.album.categorylist;

import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;

public interface CategoryListClickListener {
    void skipCategoryDetail(FollowReadCourseDetailBean.CategoryListBean categoryListBean);
}
